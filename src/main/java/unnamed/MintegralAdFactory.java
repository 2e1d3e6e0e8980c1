/*
 * Creates ad objects backed by the ad SDK's interstitial, bidding interstitial and splash
 * handlers. Each static factory method returns a new anonymous implementation that keeps one
 * nullable handler, created by its init method. Every other method reads that field once and
 * forwards to the handler only when it is set, so calls made before init are dropped without
 * notice. Calling init again replaces the handler with a new one. Parameters marked NotNull are
 * checked with Kotlin's Intrinsics, which throws when a null is passed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialWithCodeListener;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadWithCodeListener;
import com.mbridge.msdk.out.MBSplashShowListener;

import org.json.JSONObject;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MintegralAdFactory {

    @NotNull
    public static final MintegralAdFactory INSTANCE = new MintegralAdFactory();

    private MintegralAdFactory() {}

    @JvmStatic
    @NotNull
    public static final InterstitialAd createInterstitial() {
        // A new object per call, so each interstitial gets its own handler.
        return new InterstitialAd() {

            @Nullable
            private MBNewInterstitialHandler interstitialHandler;

            @Override
            public void init(@NotNull Context context, @NotNull String placementId, @NotNull String adUnitId) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(placementId, "placementId");
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                // The handler is built from the context and both ids; the ids are passed on
                // without any check of their contents.
                interstitialHandler = new MBNewInterstitialHandler(context, placementId, adUnitId);
            }

            @Override
            public void playVideoMute(int muteState) {
                // Copied to a local so the null check and the call use the same reference.
                MBNewInterstitialHandler handler = interstitialHandler;
                if (handler != null) {
                    handler.playVideoMute(muteState);
                }
            }

            @Override
            public void setListener(@NotNull NewInterstitialWithCodeListener listener) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                MBNewInterstitialHandler handler = interstitialHandler;
                if (handler != null) {
                    // The listener is attached only if init ran first; a listener set before init
                    // is not kept for later.
                    handler.setInterstitialVideoListener(listener);
                }
            }

            @Override
            public void show() {
                MBNewInterstitialHandler handler = interstitialHandler;
                if (handler != null) {
                    handler.show();
                }
            }

            @Override
            public void load() {
                MBNewInterstitialHandler handler = interstitialHandler;
                if (handler != null) {
                    // Load and show are separate forwards; nothing here tracks whether loading
                    // finished before show is called.
                    handler.load();
                }
            }
        };
    }

    @JvmStatic
    @NotNull
    public static final BidInterstitialAd createBidInterstitial() {
        // The bidding variant loads and shows by bid token instead of offering plain load and
        // show.
        return new BidInterstitialAd() {

            @Nullable
            private MBBidNewInterstitialHandler bidHandler;

            @Override
            public void init(@NotNull Context context, @NotNull String placementId, @NotNull String adUnitId) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(placementId, "placementId");
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                // Built the same way as the plain interstitial, but with the bidding handler type.
                bidHandler = new MBBidNewInterstitialHandler(context, placementId, adUnitId);
            }

            @Override
            public void loadFromBid(@NotNull String bidToken) {
                Intrinsics.checkNotNullParameter(bidToken, "bidToken");
                MBBidNewInterstitialHandler handler = bidHandler;
                if (handler != null) {
                    // The token is forwarded as is; its contents are not examined here.
                    handler.loadFromBid(bidToken);
                }
            }

            @Override
            public void playVideoMute(int muteState) {
                MBBidNewInterstitialHandler handler = bidHandler;
                if (handler != null) {
                    handler.playVideoMute(muteState);
                }
            }

            @Override
            public void setListener(@NotNull NewInterstitialWithCodeListener listener) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                MBBidNewInterstitialHandler handler = bidHandler;
                if (handler != null) {
                    handler.setInterstitialVideoListener(listener);
                }
            }

            @Override
            public void setExtraInfo(@NotNull JSONObject jsonObject) {
                Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
                MBBidNewInterstitialHandler handler = bidHandler;
                if (handler != null) {
                    // Extra info, like the listener, is dropped if it is sent before init.
                    handler.setExtraInfo(jsonObject);
                }
            }

            @Override
            public void showFromBid() {
                MBBidNewInterstitialHandler handler = bidHandler;
                if (handler != null) {
                    // Showing works only after init; whether a bid load succeeded is left to the
                    // handler.
                    handler.showFromBid();
                }
            }
        };
    }

    @JvmStatic
    @NotNull
    public static final SplashAd createSplash() {
        // Unlike the interstitials, the splash wrapper needs no Context at init, and it can be
        // shown into a ViewGroup with or without a bid token.
        return new SplashAd() {

            @Nullable
            private MBSplashHandler splashHandler;

            @Override
            public void showIn(@NotNull ViewGroup group, @NotNull String bidToken) {
                Intrinsics.checkNotNullParameter(group, "group");
                Intrinsics.checkNotNullParameter(bidToken, "bidToken");
                MBSplashHandler handler = splashHandler;
                if (handler != null) {
                    // This token variant and the plain showIn further down forward to the
                    // handler's two show overloads.
                    handler.show(group, bidToken);
                }
            }

            @Override
            public void init(@NotNull String placementId, @NotNull String adUnitId) {
                Intrinsics.checkNotNullParameter(placementId, "placementId");
                Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
                // The two trailing constructor arguments are fixed here; callers cannot change
                // them through this wrapper.
                splashHandler = new MBSplashHandler(placementId, adUnitId, true, 5);
            }

            @Override
            public void preloadByToken(@NotNull String token) {
                Intrinsics.checkNotNullParameter(token, "token");
                MBSplashHandler handler = splashHandler;
                if (handler != null) {
                    // Preloading by token and plain preload map onto the handler's two preload
                    // methods.
                    handler.preLoadByToken(token);
                }
            }

            @Override
            public void setExtraInfo(@NotNull JSONObject jsonObject) {
                Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
                MBSplashHandler handler = splashHandler;
                if (handler != null) {
                    handler.setExtraInfo(jsonObject);
                }
            }

            @Override
            public void setShowListener(@NotNull MBSplashShowListener listener) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                MBSplashHandler handler = splashHandler;
                if (handler != null) {
                    // Show and load listeners are set separately, and each is lost if set before
                    // init.
                    handler.setSplashShowListener(listener);
                }
            }

            @Override
            public void preload() {
                MBSplashHandler handler = splashHandler;
                if (handler != null) {
                    handler.preLoad();
                }
            }

            @Override
            public void setLoadListener(@NotNull MBSplashLoadWithCodeListener listener) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                MBSplashHandler handler = splashHandler;
                if (handler != null) {
                    handler.setSplashLoadListener(listener);
                }
            }

            @Override
            public void showIn(@NotNull ViewGroup group) {
                Intrinsics.checkNotNullParameter(group, "group");
                MBSplashHandler handler = splashHandler;
                if (handler != null) {
                    handler.show(group);
                }
            }

            @Override
            public void onDestroy() {
                MBSplashHandler handler = splashHandler;
                if (handler != null) {
                    // Passes destruction on to the handler, if init has run.
                    handler.onDestroy();
                }
            }
        };
    }

}
