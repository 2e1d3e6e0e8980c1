package unnamed;

import android.content.Context;

import com.vungle.ads.VungleAds;

public final class VungleSdkProvider {

    @fk3
    public static final VungleSdkProvider instance = new VungleSdkProvider();

    @fk3
    @JvmField2
    public static AdSdkWrapper sdk = new AdSdkWrapper() {
        @Override
        public void init(@fk3 Context context, @fk3 String appId, @fk3 SdkInitListener initializationListener) {
            se2.e(context, "context");
            se2.e(appId, "appId");
            se2.e(initializationListener, "initializationListener");
            VungleAds.Companion.init(context, appId, initializationListener);
        }

        @Override
        @Nullable3
        public String getBiddingToken(@fk3 Context context) {
            se2.e(context, "context");
            return VungleAds.Companion.getBiddingToken(context);
        }

        @Override
        @fk3
        public String getSdkVersion() {
            return VungleAds.Companion.getSdkVersion();
        }

        @Override
        public boolean isInitialized() {
            return VungleAds.Companion.isInitialized();
        }
    };

    private VungleSdkProvider() {
    }
}
