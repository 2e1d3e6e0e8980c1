/*
 * Holds one AdSdkWrapper that forwards to the Vungle ads library. init, bidding-token lookup, SDK
 * version and the initialised check each pass straight to VungleAds.Companion. Parameters are
 * null-checked first through Kotlin's Intrinsics, which throws on null. The private constructor
 * leaves instance as the only object.
 */
package unnamed;

import android.content.Context;

import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;

import kotlin.jvm.JvmField;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VungleSdkProvider {

    @NotNull
    public static final VungleSdkProvider instance = new VungleSdkProvider();

    @NotNull
    @JvmField
    public static AdSdkWrapper sdk = new AdSdkWrapper() {
        @Override
        public void init(@NotNull Context context, @NotNull String appId, @NotNull InitializationListener initializationListener) {
            // Each non-null parameter is checked before the library call, so a null argument
            // throws here naming the parameter.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(appId, "appId");
            Intrinsics.checkNotNullParameter(initializationListener, "initializationListener");
            VungleAds.Companion.init(context, appId, initializationListener);
        }

        @Override
        @Nullable
        public String getBiddingToken(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return VungleAds.Companion.getBiddingToken(context);
        }

        @Override
        @NotNull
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
