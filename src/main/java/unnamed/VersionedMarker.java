package unnamed;

/**
 * Marker type annotated as available since version 1.3.
 */
@Marker
@SinceKotlin(version = "1.3")
@ExperimentalMarker
public interface VersionedMarker {
}
