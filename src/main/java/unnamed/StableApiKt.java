package unnamed;

public final class StableApiKt {
    @u05(version = "1.1")
    public static void stableAlpha() {}

    @l06(markerClass = h21.class)
    @u05(version = "1.4")
    public static void optInApi() {}

    @u05(version = "1.1")
    public static void stableBeta() {}
}
