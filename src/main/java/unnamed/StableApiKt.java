/*
 * Holds three empty static methods whose only content is their Kotlin version annotations; one of
 * them also opts in to ExperimentalStdlibApi.
 */
package unnamed;

import kotlin.OptIn;
import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;

public final class StableApiKt {
    @SinceKotlin(version = "1.1")
    public static void stableAlpha() {}

    @OptIn(markerClass = ExperimentalStdlibApi.class)
    @SinceKotlin(version = "1.4")
    public static void optInApi() {}

    @SinceKotlin(version = "1.1")
    public static void stableBeta() {}
}
