package unnamed;

import kotlin.SinceKotlin;

/**
 * Marker type annotated as available since version 1.3.
 */
@SinceKotlin(version = "1.3")
@ExperimentalMarker
public interface VersionedMarker {
}
