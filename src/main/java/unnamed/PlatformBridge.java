/*
 * Holds two configuration objects and exposes one process-wide instance, built at class
 * initialization only when BridgeFactory reports support.
 */
package unnamed;

public abstract class PlatformBridge
{

    public final MainConfig mainConfig;
    public final ExtraConfig extraConfig;

    public PlatformBridge(final MainConfig mainConfig, final ExtraConfig extraConfig) {
        this.mainConfig = mainConfig;
        this.extraConfig = extraConfig;
    }

    /**
     * Null when unsupported, so getInstance can return null; isAvailable is the check for that.
     */
    private static final PlatformBridge instance = BridgeFactory.isSupported() ? BridgeFactory.create() : null;

    public static boolean isAvailable() {
        return instance != null;
    }

    public static PlatformBridge getInstance() {
        return instance;
    }

}
