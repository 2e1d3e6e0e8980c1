/*
 * Connects a base ad-unit class to the AppLovin MAX SDK for banner and MREC, native, interstitial,
 * rewarded and app-open ads. Each public load method hands loadAd an AdCallback whose onLoaded
 * runs a request method. That method checks the activity, the SDK, the config, current readiness,
 * an in-progress load and canLoad before it builds the MAX object and attaches a fresh handler
 * inner class. Handlers turn MAX listener events into the base class's state and reporting calls,
 * and revenue events into a map passed to reportRevenue. SDK setup goes through setupCallback to
 * initSdk, which a static flag lets start at most once per process. Show methods use the objects
 * and handlers stored by the latest load, so a load must finish before a show can succeed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppLovinMaxAdapter extends AbstractAdUnit {

    /**
     * Created lazily by createSdk and passed to every AppLovinSdk.getInstance call, so all SDK
     * lookups in this process share one settings object built from the first context passed in.
     */
    private static AppLovinSdkSettings sdkSettings;
    /**
     * Flipped to true by the first initSdk call and never set back in this class. Every later call
     * skips setup and reports onLoaded at once, even if the first attempt threw or is still
     * running.
     */
    private static AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * Keys into adFormats, matched against the adSize argument of loadBanner; any other size falls
     * back to BANNER in loadBannerAd.
     */
    private static final int AD_UNIT_BANNER = 1000;
    private static final int AD_UNIT_MREC = 1004;
    /**
     * Static, so it is shared by every adapter instance in the process; written by
     * onLoadStateChanged and read by getMode.
     */
    private static int adState = 0;
    /**
     * Static map filled by registerAdFormats on every init; repeated puts overwrite the same two
     * keys, so it never holds more than two entries from this class.
     */
    protected static final Map<Integer, MaxAdFormat> adFormats = new HashMap<>();
    /**
     * Handlers of the latest load for each format; they stay null until that format has been
     * loaded once. The show methods write the caller's placement into their detail field so later
     * display and revenue callbacks can use it.
     */
    private NativeHandler nativeHandler;
    private AppOpenHandler appOpenHandler;
    private InterstitialHandler interstitialHandler;
    private RewardedHandler rewardedHandler;
    /**
     * Created on the first interstitial load and reused afterwards, so its slot id, SDK and
     * activity come from that first load.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * The view built by the most recent loadBannerAd call; a new one is made for every banner
     * load.
     */
    private MaxAdView bannerAdView;
    /**
     * Set to bannerAdView when that view finishes loading, and cleared by attachBanner once placed
     * in a container; isBannerReady looks only at this field.
     */
    private MaxAdView pendingBannerView;
    /**
     * The banner currently attached to a container; pause, resume, destroy, onAdHidden and the
     * banner revenue check all act on this view, not on the newest one.
     */
    private MaxAdView activeBannerView;
    private MaxRewardedAd rewardedAd;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Filled by onNativeAdLoaded; when set, showNativeAd uses it as-is instead of rendering a new
     * view.
     */
    private MaxNativeAdView nativeAdView;
    /**
     * The loaded native ad; hasPendingNativeAd reads it, and showNativeAd clears it after every
     * call whether the show worked or not.
     */
    private MaxAd nativeAd;
    private MaxAppOpenAd appOpenAd;
    /**
     * Main-thread handler used only for the 15 second init fallback, which handleSdkInitialized
     * cancels by clearing all of its callbacks.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds and binds native ad views in showNativeAd, and is returned to the base class by
     * getExtraParams.
     */
    private MaxNativeAdRenderer nativeViewHelper = new MaxNativeAdRenderer();

    /**
     * Listener set for one native load. label holds the request id from this handler's latest
     * revenue event, and detail holds the placement given by showNativeAd.
     */
    private class NativeHandler extends ExtraInfo {
        MaxNativeAdListener nativeAdListener = new MaxNativeAdListener() {

            // A click reports a load and then a click, both tagged with label. Before any revenue
            // event that tag is whatever ExtraInfo starts with.
            @Override
            public void onNativeAdClicked(MaxAd ad) {
                String str2 = getNetworkName(ad);
                String b = getNetworkPlacement(ad);
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + str2
                        + StringDecoder.decode("", "") + b));
                getOuter().reportLoad(str2, b, label);
                getOuter().reportClick(str2, label);
            }

            // Unlike the other formats, this passes MAX's first argument, not describeError, to
            // runLoadFailed and reports error kind 12 instead of 4.
            @Override
            public void onNativeAdLoadFailed(String name, MaxError error) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildKey(StringDecoder.decode("", "") + error, true));
                runLoadFailed(name);
                setAdReady(false, STATE_FAILED);
                reportError(12, formatErrorDetails(error));
            }

            // The ad and its view are stored before setAdReady and notifyLoaded, so anything those
            // trigger already sees hasPendingNativeAd and the cached view. notifyLoaded(false)
            // marks a new load, while requestNative uses true when an earlier ad is reused.
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView3, MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + describeAd(ad)));
                nativeAd = ad;
                nativeAdView = nativeAdView3;
                setAdReady(false, STATE_READY);
                markShown(nativeAd);
                // getAdRevenue yields 0 when the ad's revenue cannot be read, so updateRevenue
                // still gets a number.
                String netw = getNetworkName(ad);
                updateRevenue(netw, getAdRevenue(ad));
                reportSkipEvent(netw);
                notifyLoaded(false);
            }
        };

        /**
         * Native has no displayed callback in this listener set, so the paid-revenue event is also
         * where the show is reported. A new request id is generated first, so the show, the
         * revenue map and any later click share one id.
         */
        private MaxAdRevenueListener revenueListener = new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                label = getOuter().generateRequestId();
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "")));
                String str2 = getNetworkName(ad);
                String b = getNetworkPlacement(ad);
                reportShow(str2, b);
                // resolvePlacement prefers detail from showNativeAd and falls back to the ad's own
                // placement when detail is empty.
                getOuter().reportShowFire(str2, getOuter().resolvePlacement(ad, detail));
                getOuter().trackRevenue(ad, getOuter().getAdUnitId(), label, detail);
            }
        };

        private NativeHandler() {
            super();
        }

        final AppLovinMaxAdapter getOuter() {
            return AppLovinMaxAdapter.this;
        }
    }

    /**
     * Listener set for one banner load; banners refresh on their own, so these callbacks can fire
     * many times for one handler.
     */
    private class BannerHandler extends ExtraInfo {
        MaxAdViewAdListener adListener = new MaxAdViewAdListener() {

            // Reports the load before the click so the click is tied to the same label as the most
            // recent revenue event.
            @Override
            public void onAdClicked(MaxAd ad) {
                String str2 = getNetworkName(ad);
                String b = getNetworkPlacement(ad);
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + str2
                        + StringDecoder.decode("", "") + b));
                getOuter().reportLoad(str2, b, label);
                getOuter().reportClick(str2, label);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + error));
                // Kind 21 is the show-failure kind used by every format here; the message joins
                // the network name with code and text from formatErrorDetails.
                reportShowFailed(21,
                        StringDecoder.decode("", "") + getNetworkName(maxAd)
                        + StringDecoder.decode("", "") + formatErrorDetails(error));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                String str2 = getNetworkName(ad);
                String b = getNetworkPlacement(ad);
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + str2
                        + StringDecoder.decode("", "") + b));
                reportShow(str2, b);
                getOuter().reportShowFire(str2, getOuter().resolvePlacement(ad, detail));
            }

            // After the close is reported, auto refresh stops on the attached banner so no new ads
            // load while it is hidden.
            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "")));
                reportAdsClosedEvent();
                runClose();
                if (activeBannerView != null) {
                    activeBannerView.stopAutoRefresh();
                }
            }

            // The order matters: the ready state turns to failed before runLoadFailed and
            // reportError run, so their listeners see the failed state.
            @Override
            public void onAdLoadFailed(String name, MaxError error) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildKey(StringDecoder.decode("", "") + describeError(error), true));
                setAdReady(false, STATE_FAILED);
                runLoadFailed(describeError(error));
                reportError(4, formatErrorDetails(error));
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + describeAd(ad)));
                // Only the first load after a request goes through here; while isLoaded() reports
                // true, a later onAdLoaded from the same view, such as an auto refresh, is
                // ignored. The new view is staged as pending with auto refresh stopped, and
                // attachBanner starts it again once the view is on screen.
                if (!isLoaded()) {
                    // Detach revenue reporting from the banner currently on screen
                    if (activeBannerView != null) {
                        activeBannerView.setRevenueListener(null);
                    }
                    if (bannerAdView != null) {
                        bannerAdView.stopAutoRefresh();
                    }
                    // From here isBannerReady can report true, because checkBannerPending looks
                    // only at pendingBannerView.
                    pendingBannerView = bannerAdView;
                    setAdReady(false, STATE_READY);
                    markShown(bannerAdView);
                    String netw = getNetworkName(ad);
                    updateRevenue(netw, getAdRevenue(ad));
                    reportSkipEvent(netw);
                    notifyLoaded(false);
                }
            }

            // Collapse and expand events are only logged; they change no state.
            @Override
            public void onAdCollapsed(MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "")));
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "")));
            }
        };

        /**
         * Revenue is tracked only while the attached banner is visible, whichever view raised the
         * event, so a loaded but not yet shown banner, or one on a hidden container, is not
         * counted. Each counted event gets a fresh request id in label.
         */
        private MaxAdRevenueListener revenueListener = new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (isViewVisible(activeBannerView)) {
                    label = getOuter().generateRequestId();
                    Logger.verboseIfDebug(StringDecoder.decode("", ""),
                            buildDebugKey(StringDecoder.decode("", "") + describeAd(ad)));
                    getOuter().trackRevenue(ad, getOuter().getAdUnitId(), label, detail);
                }
            }
        };

        private BannerHandler() {
            super();
        }

        final AppLovinMaxAdapter getOuter() {
            return AppLovinMaxAdapter.this;
        }
    }

    /**
     * Listener set for one interstitial load. Display failure, close and load failure all reset
     * the last load time and call onLoadFinishedNow, whose override also clears the last-shown
     * mark for interstitialAd.
     */
    private class InterstitialHandler extends ExtraInfo {
        MaxAdListener adListener = new MaxAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                String str2 = getNetworkName(ad);
                String b = getNetworkPlacement(ad);
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + str2
                        + StringDecoder.decode("", "") + b));
                getOuter().reportLoad(str2, b, label);
                getOuter().reportClick(str2, label);
            }

            // The load time is reset before the failure is reported, so the next request is not
            // held back by the failed attempt.
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + error));
                resetLastLoadTime();
                onLoadFinishedNow();
                reportShowFailed(21,
                        StringDecoder.decode("", "") + getNetworkName(ad)
                        + StringDecoder.decode("", "") + formatErrorDetails(error));
            }

            // The show event uses detail, which showInterstitial writes before it shows the ad.
            @Override
            public void onAdDisplayed(MaxAd ad) {
                String str2 = getNetworkName(ad);
                String b = getNetworkPlacement(ad);
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + str2
                        + StringDecoder.decode("", "") + b));
                reportShow(str2, b);
                getOuter().reportShowFire(str2, getOuter().resolvePlacement(ad, detail));
            }

            // Cleanup runs before the close is reported, so listeners reacting to the close can
            // start a new load right away.
            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "")));
                resetLastLoadTime();
                onLoadFinishedNow();
                reportAdsClosedEvent();
                runClose();
            }

            @Override
            public void onAdLoadFailed(String name, MaxError error) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildKey(StringDecoder.decode("", "") + describeError(error), true));
                setAdReady(false, STATE_FAILED);
                resetLastLoadTime();
                onLoadFinishedNow();
                runLoadFailed(describeError(error));
                reportError(4, formatErrorDetails(error));
            }

            // Marks the reused interstitialAd object, not the MaxAd, as the one just loaded;
            // checkInterstitialReady later passes the same object to canLoadFor.
            @Override
            public void onAdLoaded(MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + describeAd(ad)));
                setAdReady(false, STATE_READY);
                markShown(interstitialAd);
                String netw = getNetworkName(ad);
                updateRevenue(netw, getAdRevenue(ad));
                reportSkipEvent(netw);
                notifyLoaded(false);
            }
        };

        /**
         * Each paid event makes a new request id, so clicks after it report that id.
         */
        private MaxAdRevenueListener revenueListener = new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                label = getOuter().generateRequestId();
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "")));
                getOuter().trackRevenue(ad, getOuter().getAdUnitId(), label, detail);
            }
        };

        private InterstitialHandler() {
            super();
        }

        final AppLovinMaxAdapter getOuter() {
            return AppLovinMaxAdapter.this;
        }
    }

    /**
     * Listener set for one rewarded load; it follows the interstitial flow but calls
     * onRewardFinishedNow and also reports video start, completion and reward.
     */
    private class RewardedHandler extends ExtraInfo {
        MaxRewardedAdListener adListener = new MaxRewardedAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                String str2 = getNetworkName(ad);
                String b = getNetworkPlacement(ad);
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + str2
                        + StringDecoder.decode("", "") + b));
                getOuter().reportLoad(str2, b, label);
                getOuter().reportClick(str2, label);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + error));
                resetLastLoadTime();
                onRewardFinishedNow();
                reportShowFailed(21,
                        StringDecoder.decode("", "") + getNetworkName(ad)
                        + StringDecoder.decode("", "") + formatErrorDetails(error));
            }

            // Rewarded is the only format here that also calls reportAdOpened when its ad is
            // displayed.
            @Override
            public void onAdDisplayed(MaxAd ad) {
                String str2 = getNetworkName(ad);
                String b = getNetworkPlacement(ad);
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + str2
                        + StringDecoder.decode("", "") + b));
                reportShow(str2, b);
                reportAdOpened();
                getOuter().reportShowFire(str2, getOuter().resolvePlacement(ad, detail));
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "")));
                resetLastLoadTime();
                onRewardFinishedNow();
                reportAdsClosedEvent();
                runClose();
            }

            @Override
            public void onAdLoadFailed(String name, MaxError error) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildKey(StringDecoder.decode("", "") + describeError(error), true));
                setAdReady(false, STATE_FAILED);
                resetLastLoadTime();
                onRewardFinishedNow();
                runLoadFailed(describeError(error));
                reportError(4, formatErrorDetails(error));
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + describeAd(ad)));
                setAdReady(false, STATE_READY);
                markShown(rewardedAd);
                String netw = getNetworkName(ad);
                updateRevenue(netw, getAdRevenue(ad));
                reportSkipEvent(netw);
                notifyLoaded(false);
            }

            // Completion and start are forwarded with no ad details.
            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), "");
                getOuter().reportAdCompleted();
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), "");
                getOuter().reportAdStarted();
            }

            // The reward label and amount are read before the payload is built, so if either read
            // throws, the payload stays null. The finish event is reported in every case, and
            // reportPayload then gets null.
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), "");
                AdPayload adError2 = null;
                try {
                    final String label = reward.getLabel();
                    // The amount is passed on as text; an amount of 10 becomes "10".
                    final String strAmt = String.valueOf(reward.getAmount());
                    adError2 = new AdPayload();
                    adError2.setAmount(strAmt);
                    adError2.setLabel(label);
                } catch (Exception e) {
                }
                getOuter().reportFinishEvent();
                getOuter().reportPayload(adError2);
            }
        };

        private MaxAdRevenueListener revenueListener = new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                label = getOuter().generateRequestId();
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "")));
                getOuter().trackRevenue(ad, getOuter().getAdUnitId(), label, detail);
            }
        };

        private RewardedHandler() {
            super();
        }

        final AppLovinMaxAdapter getOuter() {
            return AppLovinMaxAdapter.this;
        }
    }

    /**
     * Listener set for one app-open load; the same flow as interstitial, with onAppOpenFinishedNow
     * clearing the app-open mark.
     */
    private class AppOpenHandler extends ExtraInfo {
        MaxAdListener adListener = new MaxAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                String str2 = getNetworkName(ad);
                String b = getNetworkPlacement(ad);
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + str2
                        + StringDecoder.decode("", "") + b));
                getOuter().reportLoad(str2, b, label);
                getOuter().reportClick(str2, label);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + error));
                resetLastLoadTime();
                onAppOpenFinishedNow();
                reportShowFailed(21,
                        StringDecoder.decode("", "") + getNetworkName(ad)
                        + StringDecoder.decode("", "") + formatErrorDetails(error));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                String str2 = getNetworkName(ad);
                String b = getNetworkPlacement(ad);
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + str2
                        + StringDecoder.decode("", "") + b));
                // Reports both the show and the show-fire, with the placement from showAppOpen or,
                // if that is empty, the ad's own placement.
                reportShow(str2, b);
                getOuter().reportShowFire(str2, getOuter().resolvePlacement(ad, detail));
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "")));
                resetLastLoadTime();
                onAppOpenFinishedNow();
                reportAdsClosedEvent();
                runClose();
            }

            @Override
            public void onAdLoadFailed(String name, MaxError error) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildKey(StringDecoder.decode("", "") + describeError(error), true));
                setAdReady(false, STATE_FAILED);
                resetLastLoadTime();
                onAppOpenFinishedNow();
                runLoadFailed(describeError(error));
                reportError(4, formatErrorDetails(error));
            }

            // Marks appOpenAd, which checkAppOpenReady later hands to canLoadFor.
            @Override
            public void onAdLoaded(MaxAd ad) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "") + describeAd(ad)));
                setAdReady(false, STATE_READY);
                markShown(appOpenAd);
                String netw = getNetworkName(ad);
                updateRevenue(netw, getAdRevenue(ad));
                reportSkipEvent(netw);
                notifyLoaded(false);
            }
        };

        /**
         * Revenue is not checked against visibility here, unlike banners; every paid event is
         * tracked under a fresh request id.
         */
        private MaxAdRevenueListener revenueListener = new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                label = getOuter().generateRequestId();
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        buildDebugKey(StringDecoder.decode("", "")));
                getOuter().trackRevenue(ad, getOuter().getAdUnitId(), label, detail);
            }
        };

        private AppOpenHandler() {
            super();
        }

        final AppLovinMaxAdapter getOuter() {
            return AppLovinMaxAdapter.this;
        }
    }

    /**
     * Picks a message for the codes 204 and -1009, or a general one, and puts the code inside it;
     * the texts come from StringDecoder.
     */
    private String formatErrorCode(int code) {
        if (code == 204) {
            return StringDecoder.decode("", "") + code
                    + StringDecoder.decode("", "");
        }
        if (code == -1009) {
            return StringDecoder.decode("", "") + code
                    + StringDecoder.decode("", "");
        }
        return StringDecoder.decode("", "") + code
                + StringDecoder.decode("", "");
    }

    /**
     * Same choice as formatErrorCode but reads the code from a MaxError. A null error takes the
     * general branch with code -1.
     */
    private String describeError(MaxError adError) {
        int code;
        if (adError != null) {
            code = adError.getCode();
            if (code == 204) {
                return StringDecoder.decode("", "") + code
                        + StringDecoder.decode("", "");
            }
            if (code == -1009) {
                return StringDecoder.decode("", "") + code
                        + StringDecoder.decode("", "");
            }
        } else {
            code = -1;
        }
        return StringDecoder.decode("", "") + code
                + StringDecoder.decode("", "");
    }

    /**
     * Joins network name, network placement and revenue into one log text, each segment added only
     * when non-empty. The separator is added after the builder becomes non-empty, so with a known
     * network and an empty placement two separators sit before the revenue. For a non-null ad the
     * revenue part is never empty, since String.valueOf of a double always has digits. For a null
     * ad all three parts are null and an empty string is returned.
     */
    private String describeAd(MaxAd ad) {
        String str1 = null;
        String str2 = null;
        String str3 = null;
        if (ad != null) {
            str1 = ad.getNetworkName();
            str2 = ad.getNetworkPlacement();
            str3 = String.valueOf(getAdRevenue(ad));
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(str1)) {
            builder.append(StringDecoder.decode("", "") + str1);
        }
        if (builder.length() > 0) {
            builder.append(StringDecoder.decode("", ""));
        }
        if (!TextUtils.isEmpty(str2)) {
            builder.append(StringDecoder.decode("", "") + str2);
        }
        if (builder.length() > 0) {
            builder.append(StringDecoder.decode("", ""));
        }
        if (!TextUtils.isEmpty(str3)) {
            builder.append(StringDecoder.decode("", "") + str3);
        }
        if (builder.length() > 0) {
            return StringDecoder.decode("", "") + builder.toString();
        }
        return builder.toString();
    }

    /**
     * The caller's placement wins; the ad's own placement is used only when cd is null or empty,
     * and the chosen value is then mapped through resolveAdId. Note that maxAd must not be null,
     * because getPlacement is read before the check.
     */
    private String resolvePlacement(MaxAd maxAd, String cd) {
        String d = maxAd.getPlacement();
        if (TextUtils.isEmpty(cd)) {
            cd = d;
        }
        d = resolveAdId(cd);
        return d;
    }

    /**
     * Test device mode follows the remote config manager's isEnabled flag.
     */
    private static boolean isTestDeviceMode(Context context) {
        RemoteConfigManager m = RemoteConfigManager.getInstance(context);
        return m.isEnabled();
    }

    /**
     * Any failure reading revenue, including a null ad, yields 0.0 instead of an exception.
     */
    private double getAdRevenue(MaxAd ad) {
        double aa = 0d;
        try {
            aa = ad.getRevenue();
        } catch (Exception e) {
        }
        return aa;
    }

    /**
     * Null-safe: a null ad yields a null name; the same holds for getNetworkPlacement below.
     */
    private String getNetworkName(MaxAd ad) {
        String back = null;
        if (ad != null) {
            back = ad.getNetworkName();
        }
        return back;
    }

    private String getNetworkPlacement(MaxAd ad) {
        String back = null;
        if (ad != null) {
            back = ad.getNetworkPlacement();
        }
        return back;
    }

    /**
     * Returns null for a null error, so callers pass null details to reportError and
     * reportShowFailed in that case.
     */
    private String formatErrorDetails(MaxError error) {
        String back = null;
        if (error != null) {
            back = StringDecoder.decode("", "") + error.getCode()
                    + StringDecoder.decode("", "") + error.getMessage();
        }
        return back;
    }

    /**
     * The SDK key comes from readSdkKey, with a built-in StringDecoder value when that is empty.
     * Every call goes through AppLovinSdk.getInstance with the shared settings, so callers can
     * call this freely instead of keeping a reference.
     */
    private static AppLovinSdk createSdk(Context context) {
        String sdkKey = readSdkKey(context);
        if (TextUtils.isEmpty(sdkKey)) {
            sdkKey = StringDecoder.decode("",
                    "");
        }
        if (sdkSettings == null) {
            sdkSettings = new AppLovinSdkSettings(context);
        }
        AppLovinSdk sdk = AppLovinSdk.getInstance(sdkKey, sdkSettings, context);
        return sdk;
    }

    /**
     * Looks in the cached remote config under a primary section and then an alternate one, and
     * takes the key from whichever section exists. If neither gives a non-empty key, it reads the
     * app's manifest meta-data through AppUtils.
     */
    private static String readSdkKey(Context context) {
        String sdkKey = null;
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance(context);
        Map<String, Map<String, String>> cm = remoteConfigManager.loadCacheMap();
        if (cm != null) {
            Map<String, String> data = cm.get(StringDecoder.decode("", ""));
            if (data == null) {
                data = cm.get(StringDecoder.decode("",
                        ""));
            }
            if (data != null) {
                sdkKey = data.get(StringDecoder.decode("", ""));
            }
        }
        if (TextUtils.isEmpty(sdkKey)) {
            sdkKey = AppUtils.getMetaDataValue(context, StringDecoder.decode("", ""));
        }
        return sdkKey;
    }

    /**
     * Reads one boolean flag from a cached remote config section. A missing section, a missing
     * entry or a non-"true" value all give false, since Boolean.parseBoolean returns false for
     * null and for any other text.
     */
    private static boolean shouldShowDebugger(Context context) {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance(context);
        boolean dub = false;
        Map<String, Map<String, String>> cm = remoteConfigManager.loadCacheMap();
        if (cm != null) {
            Map<String, String> data = cm.get(StringDecoder.decode("", ""));
            if (data != null) {
                try {
                    dub = Boolean.parseBoolean(data.get(StringDecoder.decode("",
                            "")));
                } catch (Exception e) {}
            }
        }
        return dub;
    }

    /**
     * Same lookup as shouldShowDebugger but for the SDK's verbose logging flag; any failure leaves
     * it false.
     */
    private static boolean isVerboseLogging(Context context) {
        boolean dub = false;
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance(context);
        Map<String, Map<String, String>> cm = remoteConfigManager.loadCacheMap();
        if (cm != null) {
            Map<String, String> data = cm.get(StringDecoder.decode("", ""));
            if (data != null) {
                try {
                    dub = Boolean.parseBoolean(data.get(StringDecoder.decode("",
                            "")));
                } catch (Exception e) {}
            }
        }
        return dub;
    }

    /**
     * Only the first caller in the process runs setup; later callers get onLoaded at once, even
     * while the first initialization is still running. A thrown exception ends in onFailed with
     * its text, but the flag stays set, so later calls still report onLoaded. On this path a
     * caller may get onLoaded twice, from the fallback and from the SDK.
     */
    private void initSdk(AdCallback callbackInterface) {
        if (!initStarted.getAndSet(true)) {
            try {
                AppLovinSdk sdk = createSdk(context);
                if (sdk != null) {
                    // The mediation provider is set before initializeSdk, as the SDK reads it
                    // during setup.
                    sdk.setMediationProvider(StringDecoder.decode("", ""));
                    // In test device mode, a single advertising id read through AppUtils is
                    // registered as a test device, and only when it is non-empty.
                    if (isTestDeviceMode(context)) {
                        String mode = AppUtils.getStringOrNull(context, StringDecoder.decode("", ""));
                        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + mode);
                        if (!TextUtils.isEmpty(mode)) {
                            sdk.getSettings().setTestDeviceAdvertisingIds(Arrays.asList(new String[]{mode}));
                        }
                    }
                    try {
                        sdk.getSettings().setVerboseLogging(isVerboseLogging(context));
                    } catch (Exception e) {
                    }
                    Logger.verboseIfDebug(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + getAdName()
                            + StringDecoder.decode("", ""));
                    // Fallback: continue after 15s even if the SDK has not reported back yet
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (callbackInterface != null) {
                                callbackInterface.onLoaded();
                            }
                        }
                    }, 15000L);

                    // Start time is taken just before initializeSdk so the log in
                    // handleSdkInitialized shows the elapsed milliseconds of SDK setup alone.
                    final long startTime = SystemClock.elapsedRealtime();
                    sdk.initializeSdk(config -> handleSdkInitialized(startTime, callbackInterface, sdk, config));
                }
            } catch (Exception e) {
                if (callbackInterface != null) {
                    callbackInterface.onFailed("" + e);
                }
            }
        } else {
            if (callbackInterface != null) {
                callbackInterface.onLoaded();
            }
        }
    }

    /**
     * Cancels the pending fallback before notifying; clearing every callback on mainHandler is
     * enough because the fallback is the only thing this class posts there. The mediation debugger
     * opens afterwards only when the remote flag allows it, and its failures are swallowed.
     */
    private void handleSdkInitialized(long startTime, AdCallback callbackInterface, AppLovinSdk sdk,
                                      AppLovinSdkConfiguration config) {
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                getAdName() + StringDecoder.decode("", "")
                + (SystemClock.elapsedRealtime() - startTime));
        mainHandler.removeCallbacksAndMessages(null);
        if (callbackInterface != null) {
            callbackInterface.onLoaded();
        }
        try {
            if (shouldShowDebugger(context)) {
                sdk.showMediationDebugger();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static entry that opens the mediation debugger using the application's top activity as
     * context; any Exception or Error, such as a context that is not an Application, is swallowed.
     */
    public static void showDebugger(Context context) {
        try {
            AppLovinSdk sdk = createSdk(StatusChecker.getTopActivity((Application) (context.getApplicationContext())));
            if (sdk != null) {
                sdk.showMediationDebugger();
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * Fills the shared size-to-format map used by loadBannerAd.
     */
    private void registerAdFormats() {
        try {
            adFormats.put(AD_UNIT_BANNER, MaxAdFormat.BANNER);
            adFormats.put(AD_UNIT_MREC, MaxAdFormat.MREC);
        } catch (Exception | Error e) {

        }
    }

    /**
     * The base init runs first so context and config exist before the formats are registered.
     */
    @Override
    public void init(Context context, AdConfig2 config) {
        super.init(context, config);
        this.registerAdFormats();
    }

    /**
     * Reached with the callback built by a load method; initSdk decides whether to initialize or
     * to answer at once.
     */
    @Override
    protected void setupCallback(AdCallback callbackInterface) {
        initSdk(callbackInterface);
    }

    /**
     * The request runs only after SDK setup reports onLoaded. Setup failure is reported as kind 20
     * with the failure text, and the same pattern is repeated for native, interstitial, rewarded
     * and app open below.
     */
    @Override
    public void loadBanner(final int adSize) {
        loadAd(new AdCallback() {
            @Override
            public void onFailed(String str) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        AppLovinMaxAdapter.this.buildDebugKey(StringDecoder.decode("", "") + str));
                AppLovinMaxAdapter.this.reportError(20, StringDecoder.decode("", "") + str);
            }

            @Override
            public void onLoaded() {
                AppLovinMaxAdapter.this.requestBanner(adSize);
            }
        });
    }

    @Override
    public void loadNative(final AdParams c) {
        loadAd(new AdCallback() {
            @Override
            public void onFailed(String str) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        AppLovinMaxAdapter.this.buildDebugKey(StringDecoder.decode("", "") + str));
                AppLovinMaxAdapter.this.reportError(20, StringDecoder.decode("", "") + str);
            }

            @Override
            public void onLoaded() {
                AppLovinMaxAdapter.this.requestNative(c);
            }
        });
    }

    @Override
    public void loadInterstitial() {
        loadAd(new AdCallback() {
            @Override
            public void onFailed(String str) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        AppLovinMaxAdapter.this.buildDebugKey(StringDecoder.decode("", "") + str));
                AppLovinMaxAdapter.this.reportError(20, StringDecoder.decode("", "") + str);
            }

            @Override
            public void onLoaded() {
                AppLovinMaxAdapter.this.requestInterstitial();
            }
        });
    }

    @Override
    public void loadRewarded() {
        loadAd(new AdCallback() {
            @Override
            public void onFailed(String str) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        AppLovinMaxAdapter.this.buildDebugKey(StringDecoder.decode("", "") + str));
                AppLovinMaxAdapter.this.reportError(20, StringDecoder.decode("", "") + str);
            }

            @Override
            public void onLoaded() {
                AppLovinMaxAdapter.this.requestRewarded();
            }
        });
    }

    @Override
    public void loadAppOpen() {
        loadAd(new AdCallback() {
            @Override
            public void onFailed(String str) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""),
                        AppLovinMaxAdapter.this.buildDebugKey(StringDecoder.decode("", "") + str));
                AppLovinMaxAdapter.this.reportError(20, StringDecoder.decode("", "") + str);
            }

            @Override
            public void onLoaded() {
                AppLovinMaxAdapter.this.requestAppOpen();
            }
        });
    }

    /**
     * Each call builds a new MaxAdView for the unit id and the format picked from adSize, for
     * example 1004 gives MREC and an unknown 7 gives BANNER. Both listeners are attached before
     * loadAd, so no early event is lost.
     */
    private void loadBannerAd(final int adSize, AppLovinSdk sdk) {
        setAdReady(true, STATE_STARTED);
        setStatus(adSize);
        MaxAdFormat format = adFormats.get(adSize);
        format = (format != null) ? format : MaxAdFormat.BANNER;
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                buildDebugKey(StringDecoder.decode("", "") + format
                + StringDecoder.decode("", "") + adSize));
        bannerAdView = new MaxAdView(adConfig.getAdUnitId(), format, sdk, getActivity());
        // Layout size is set per format: banners fill the width and are 50 dp high, MREC is fixed
        // at 300 x 250 dp. Any other format keeps the view's default layout.
        if (format == MaxAdFormat.BANNER) {
            // Stretch to the width of the screen, banners are 50dp tall
            int height = AppUtils.dpToPx(context, 50.0F);
            bannerAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else if (format == MaxAdFormat.MREC) {
            int widgh = AppUtils.dpToPx(context, 300.0F);
            int height = AppUtils.dpToPx(context, 250.0F);
            bannerAdView.setLayoutParams(new ViewGroup.LayoutParams(widgh, height));
        }
        BannerHandler localHandler = new BannerHandler();
        bannerAdView.setListener(localHandler.adListener);
        setCurrentAction(StringDecoder.decode("", ""));
        markLoadStart();
        reportLoadRequest();
        bannerAdView.setRevenueListener(localHandler.revenueListener);
        // The placement is the base class default ad id; a placement given at show time only takes
        // effect through resolvePlacement in the callbacks.
        bannerAdView.setPlacement(this.getDefaultAdId());
        bannerAdView.loadAd();
    }

    /**
     * Checks run in a fixed order: SDK, config, an already-staged banner, a load in progress, then
     * canLoad. A staged banner is reported with notifyLoaded(true) and no new request. A running
     * load gives kind 3, and a false canLoad ends silently. Unlike the other formats, a missing
     * activity is not checked here; getActivity goes straight to createSdk.
     */
    private void requestBanner(int adSize) {
        AppLovinSdk sdk = createSdk(getActivity());
        if (sdk == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(1, StringDecoder.decode("", ""));
            return;
        }
        final boolean f = isConfigValid();
        if (!f) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(1, StringDecoder.decode("", ""));
            return;
        }
        boolean readyBanner = isBannerReady();
        if (readyBanner) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            notifyLoaded(true);
            return;
        }
        if (isActive()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(3, StringDecoder.decode("", ""));
            return;
        }
        boolean can = canLoad();
        if (!can) {
            return;
        }
        loadBannerAd(adSize, sdk);
    }

    /**
     * Each load swaps in a new handler and listeners on the reused ad object, so events from this
     * load report to the handler that showInterstitial later updates.
     */
    private void loadInterstitialAd(AppLovinSdk sdk, Activity activity) {
        setAdReady(true, STATE_STARTED);
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(getSlotId(), sdk, activity);
        }
        InterstitialHandler localHandler = new InterstitialHandler();
        interstitialHandler = localHandler;
        interstitialAd.setListener(localHandler.adListener);
        interstitialAd.setRevenueListener(interstitialHandler.revenueListener);
        setCurrentAction(StringDecoder.decode("", ""));
        markLoadStart();
        reportLoadRequest();
        interstitialAd.loadAd();
    }

    /**
     * Same order of checks as requestBanner, plus a missing activity check up front that reports
     * kind 6.
     */
    private void requestInterstitial() {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(6, StringDecoder.decode("", ""));
            return;
        }
        AppLovinSdk sdk = createSdk(activity);
        if (sdk == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(1, StringDecoder.decode("", ""));
            return;
        }
        final boolean f = isConfigValid();
        if (!f) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(1, StringDecoder.decode("", ""));
            return;
        }
        final boolean ind = isInterstitialReady();
        if (ind) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            notifyLoaded(true);
            return;
        }
        if (isActive()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(3, StringDecoder.decode("", ""));
            return;
        }
        final boolean can = canLoad();
        if (!can) {
            return;
        }
        loadInterstitialAd(sdk, activity);
    }

    /**
     * The app-open object is created once and reused; unlike interstitial, it is built without an
     * activity.
     */
    private void loadAppOpenAd(AppLovinSdk sdk, Activity activity) {
        setAdReady(true, STATE_STARTED);
        if (appOpenAd == null) {
            appOpenAd = new MaxAppOpenAd(getSlotId(), sdk);
        }
        AppOpenHandler localHandler = new AppOpenHandler();
        appOpenHandler = localHandler;
        appOpenAd.setListener(localHandler.adListener);
        appOpenAd.setRevenueListener(appOpenHandler.revenueListener);
        setCurrentAction(StringDecoder.decode("", ""));
        markLoadStart();
        reportLoadRequest();
        appOpenAd.loadAd();
    }

    /**
     * Same order of checks as requestInterstitial, using isAppOpenReady for the cached case.
     */
    private void requestAppOpen() {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(6, StringDecoder.decode("", ""));
            return;
        }
        AppLovinSdk sdk = createSdk(activity);
        if (sdk == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(1, StringDecoder.decode("", ""));
            return;
        }
        final boolean f = isConfigValid();
        if (!f) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(1, StringDecoder.decode("", ""));
            return;
        }
        final boolean ind = isAppOpenReady();
        if (ind) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            notifyLoaded(true);
            return;
        }
        if (isActive()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(3, StringDecoder.decode("", ""));
            return;
        }
        final boolean can = canLoad();
        if (!can) {
            return;
        }
        loadAppOpenAd(sdk, activity);
    }

    /**
     * Same order of checks as the other formats, with the load inlined. createSdk runs twice, once
     * to check and once to build the loader, which works because both calls go through getInstance
     * with the same key and settings.
     */
    private void requestNative(AdParams c) {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(6, StringDecoder.decode("", ""));
            return;
        }
        if (createSdk(activity) == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(1, StringDecoder.decode("", ""));
            return;
        }

        final boolean f = isConfigValid();
        if (!f) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(1, StringDecoder.decode("", ""));
            return;
        }

        final boolean ind = hasPendingNativeAd();
        if (ind) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            notifyLoaded(true);
            return;
        }
        if (isActive()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(3, StringDecoder.decode("", ""));
            return;
        }

        final boolean can = canLoad();
        if (!can) {
            return;
        }
        setAdReady(true, STATE_STARTED);
        // A new loader is built on every load; nativeHandler is assigned before the revenue
        // listener is read from it, so both listeners belong to the same handler.
        nativeAdLoader = new MaxNativeAdLoader(getSlotId(), createSdk(activity), activity);
        NativeHandler localHandler = new NativeHandler();
        AppLovinMaxAdapter.this.nativeHandler = localHandler;
        nativeAdLoader.setNativeAdListener(localHandler.nativeAdListener);
        nativeAdLoader.setRevenueListener(nativeHandler.revenueListener);
        setCurrentAction(StringDecoder.decode("", ""));
        markLoadStart();
        reportLoadRequest();
        nativeAdLoader.setPlacement(this.getDefaultAdId());
        nativeAdLoader.loadAd();
    }

    /**
     * The rewarded object is fetched through getInstance on every load instead of being cached
     * behind a null check like interstitialAd.
     */
    private void loadRewardedAd(AppLovinSdk sdk, Activity activity) {
        setAdReady(true, STATE_STARTED);
        rewardedAd = MaxRewardedAd.getInstance(getSlotId(), sdk, activity);
        RewardedHandler localHandler = new RewardedHandler();
        rewardedHandler = localHandler;
        rewardedAd.setListener(localHandler.adListener);
        rewardedAd.setRevenueListener(rewardedHandler.revenueListener);
        setCurrentAction(StringDecoder.decode("", ""));
        markLoadStart();
        reportLoadRequest();
        rewardedAd.loadAd();
    }

    /**
     * Same order of checks as requestInterstitial, using isRewardedReady for the cached case.
     */
    private void requestRewarded() {
        Activity activity = getActivity();
        if (activity == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(6, StringDecoder.decode("", ""));
            return;
        }
        AppLovinSdk sdk = createSdk(activity);
        if (sdk == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(1, StringDecoder.decode("", ""));
            return;
        }
        final boolean f = isConfigValid();
        if (!f) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(1, StringDecoder.decode("", ""));
            return;
        }
        final boolean rdy = isRewardedReady();
        if (rdy) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            notifyLoaded(true);
            return;
        }
        if (isActive()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "")));
            reportError(3, StringDecoder.decode("", ""));
            return;
        }
        final boolean can = canLoad();
        if (!can) {
            return;
        }
        loadRewardedAd(sdk, activity);
    }

    /**
     * Builds one map of revenue fields and passes it to reportRevenue under requestId. Any
     * exception, such as a null format, is logged, and nothing is reported for that event.
     */
    private void trackRevenue(MaxAd ad, String unitId, String requestId, String placement) {
        try {
            double revenue = ad.getRevenue();
            // The country code starts from a StringDecoder default and is replaced only if the SDK
            // configuration can be read.
            String countryCode = StringDecoder.decode("", "");
            try {
                countryCode = createSdk(getActivity()).getConfiguration().getCountryCode();
            } catch (Exception e) {}
            String networkName = ad.getNetworkName();
            String adUnitId = ad.getAdUnitId();
            MaxAdFormat format = ad.getFormat();
            String resolvedPlacement = resolvePlacement(ad, placement);
            String networkPlacement = ad.getNetworkPlacement();
            String revenuePrecision = ad.getRevenuePrecision();
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode("", ""), revenue);
            // The micros value is revenue times one million, cut toward zero by intValue; 0.0031
            // becomes about 3100. Values above about 2147.48 saturate at Integer.MAX_VALUE under
            // Java's double-to-int rules.
            map.put(StringDecoder.decode("", ""),
                    Double.valueOf(revenue * 1E06).intValue());
            map.put(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            map.put(StringDecoder.decode("", ""), networkName);
            map.put(StringDecoder.decode("", ""), networkPlacement);
            map.put(StringDecoder.decode("", ""), adUnitId);
            map.put(StringDecoder.decode("", ""), format.getLabel());
            map.put(StringDecoder.decode("", ""), unitId);
            map.put(StringDecoder.decode("", ""), resolvedPlacement);
            map.put(StringDecoder.decode("", ""), getAdName());
            map.put(StringDecoder.decode("", ""), revenuePrecision);
            map.put(StringDecoder.decode("", ""), countryCode);
            map.put(StringDecoder.decode("", ""), getReportTag());
            map.put(StringDecoder.decode("", ""), getReportGroup());
            reportRevenue(map, requestId);
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + e);
        }
    }

    /**
     * Lets the base class use the same native renderer that showNativeAd uses.
     */
    @Override
    protected AdLayoutHelper getExtraParams() {
        return this.nativeViewHelper;
    }

    /**
     * True only when a banner is staged and canLoadFor(pendingBannerView) returns false; the true
     * result is logged.
     */
    private boolean checkBannerPending() {
        boolean flag = false;
        if (pendingBannerView != null) {
            if (!this.canLoadFor(pendingBannerView)) {
                flag = true;
            }
        }
        if (flag) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "") + flag));
        }
        return flag;
    }

    /**
     * Requires the object to exist, the SDK to report it ready, canLoadFor to be false for it and
     * isExpired to be false. Failing any step gives false; rewarded and app open use the same
     * chain below.
     */
    private boolean checkInterstitialReady() {
        boolean flag = false;
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                if (!this.canLoadFor(interstitialAd)) {
                    if (!this.isExpired()) {
                        flag = true;
                    }
                }
            }
        }
        if (flag) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "") + flag));
        }
        return flag;
    }

    private boolean checkRewardedReady() {
        boolean flag = false;
        if (rewardedAd != null) {
            if (rewardedAd.isReady()) {
                if (!this.canLoadFor(rewardedAd)) {
                    if (!this.isExpired()) {
                        flag = true;
                    }
                }
            }
        }
        if (flag) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "") + flag));
        }
        return flag;
    }

    private boolean checkAppOpenReady() {
        boolean flag = false;
        if (appOpenAd != null) {
            if (appOpenAd.isReady()) {
                if (!this.canLoadFor(appOpenAd)) {
                    if (!this.isExpired()) {
                        flag = true;
                    }
                }
            }
        }
        if (flag) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "") + flag));
        }
        return flag;
    }

    /**
     * The placement is saved on the native handler first so the revenue callback, which reports
     * the show, uses it.
     */
    @Override
    public void showNativeAd(ViewGroup group, final AdParams c) {
        if (c != null) {
            if (nativeHandler != null) {
                nativeHandler.detail = c.getPlacement();
            }
        }
        setCurrentAction(StringDecoder.decode("", ""));
        try {
            MaxNativeAdView nv;
            // A view cached by the load callback is used as-is. Otherwise a fresh view is built
            // from the ad's network name and the params, and the loader renders the ad into it.
            // With no loader, params or ad, there is nothing to show, and show failure kind 21 is
            // reported.
            if (hasCachedNativeView()) {
                nv = nativeAdView;
            } else if (nativeAdLoader != null && c != null && nativeAd != null) {
                nv = nativeViewHelper.createAdView(this.getContext(), c, adConfig, nativeAd.getNetworkName());
                nativeAdLoader.render(nv, nativeAd);
            } else {
                nv = null;
            }
            if (nv != null) {
                runLoadStart();
                reportAdDisplayed(true);
                // The view is removed from any earlier parent before it is added, since Android
                // throws if a view that still has a parent is added to another group.
                group.removeAllViews();
                ViewParent parent = nv.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(nv);
                }
                group.addView(nv);
                if (group.getVisibility() != View.VISIBLE) {
                    group.setVisibility(View.VISIBLE);
                }
                // Binding is done only for a view rendered here; a cached view from the loader is
                // left as it came.
                if (!hasCachedNativeView()) {
                    nativeViewHelper.bindAdView(this.getContext(), nv, adConfig);
                }
            } else {
                reportShowFailed(21, StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildLogMessage(String.valueOf(e)));
            reportShowFailed(21, e.getMessage());
        }
        // Runs after success or failure, so a native ad is offered at most once and
        // hasPendingNativeAd turns false until the next load.
        clearLastShown(nativeAd);
        nativeAd = null;
    }

    /**
     * Shows only when the SDK reports the ad ready; the placement is mapped through resolveAdId
     * and the show time is saved. Otherwise the app-open cleanup runs and kind 21 is reported. The
     * group argument is not used by this method.
     */
    private boolean displayAppOpen(ViewGroup group, String name) {
        setCurrentAction(StringDecoder.decode("", ""));
        if (appOpenAd != null && appOpenAd.isReady()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), "");
            runLoadStart();
            reportAdDisplayed(true);
            appOpenAd.showAd(this.resolveAdId(name));
            saveLastShowTime();
            return true;
        }
        onAppOpenFinishedNow();
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                buildLogMessage(StringDecoder.decode("", "")));
        reportShowFailed(21, StringDecoder.decode("", ""));
        return false;
    }

    /**
     * Same flow as displayAppOpen for interstitials, with onLoadFinishedNow as the cleanup when
     * the ad is not ready.
     */
    private boolean displayInterstitial(String name) {
        setCurrentAction(StringDecoder.decode("", ""));
        if (interstitialAd != null && interstitialAd.isReady()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), "");
            runLoadStart();
            reportAdDisplayed(true);
            interstitialAd.showAd(this.resolveAdId(name));
            saveLastShowTime();
            return true;
        }
        onLoadFinishedNow();
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                buildLogMessage(StringDecoder.decode("", "")));
        reportShowFailed(21, StringDecoder.decode("", ""));
        return false;
    }

    /**
     * Same flow for rewarded ads, using onRewardFinishedNow when the ad is not ready.
     */
    private boolean displayRewarded(String name) {
        setCurrentAction(StringDecoder.decode("", ""));
        if (rewardedAd != null && rewardedAd.isReady()) {
            runLoadStart();
            reportAdDisplayed(true);
            rewardedAd.showAd(this.resolveAdId(name));
            saveLastShowTime();
            return true;
        }
        onRewardFinishedNow();
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                buildLogMessage(StringDecoder.decode("", "")));
        reportShowFailed(21, StringDecoder.decode("", ""));
        return false;
    }

    /**
     * Moves the staged banner into the container and makes it the attached one. runLoadStart and
     * reportAdDisplayed run before anything can fail, so a null pendingBannerView throws in
     * getParent after those reports; the catch then reports kind 21.
     */
    private void attachBanner(ViewGroup group) {
        setCurrentAction(StringDecoder.decode("", ""));
        try {
            runLoadStart();
            reportAdDisplayed(true);
            clearLastShown(pendingBannerView);
            group.removeAllViews();
            ViewParent parent = pendingBannerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(pendingBannerView);
            }
            group.addView(pendingBannerView);
            if (group.getVisibility() != View.VISIBLE) {
                group.setVisibility(View.VISIBLE);
            }
            // The old attached banner is destroyed only when a different view replaces it, so
            // reattaching the same view keeps it alive.
            if (activeBannerView != null && activeBannerView != pendingBannerView) {
                activeBannerView.destroy();
            }
            activeBannerView = pendingBannerView;
            // Auto refresh restarts on the newest loaded view, which is normally the one just
            // attached; onAdLoaded stopped it when it was staged.
            MaxAdView view = bannerAdView;
            if (view != null) {
                view.startAutoRefresh();
            }
            // Clearing the staged view makes isBannerReady false until the next banner load
            // finishes.
            pendingBannerView = null;
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildLogMessage(String.valueOf(e)));
            reportShowFailed(21, StringDecoder.decode("", ""));
        }

    }

    @Override
    public boolean isBannerReady() {
        return this.checkBannerPending();
    }

    @Override
    public boolean isInterstitialReady() {
        return this.checkInterstitialReady();
    }

    /**
     * True only when a loaded native ad exists and canLoadFor(nativeAd) is false; showNativeAd
     * clears nativeAd, so this turns false after each show.
     */
    @Override
    public boolean hasPendingNativeAd() {
        boolean flag = false;
        if (nativeAd != null) {
            if (!this.canLoadFor(nativeAd)) {
                flag = true;
            }
        }
        if (flag) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""),
                    buildDebugKey(StringDecoder.decode("", "") + flag));
        }
        return flag;
    }

    @Override
    public boolean isRewardedReady() {
        return this.checkRewardedReady();
    }

    @Override
    public boolean isAppOpenReady() {
        return this.checkAppOpenReady();
    }

    @Override
    public void showBanner(final ViewGroup container) {
        attachBanner(container);
    }

    /**
     * The placement is stored on the handler before showing so the displayed and revenue callbacks
     * use it. An exception from displayInterstitial is reported as show failure kind 0 and the
     * result is false; rewarded and app open work the same way.
     */
    @Override
    public boolean showInterstitial(String name) {
        if (interstitialHandler != null) {
            interstitialHandler.detail = name;
        }
        try {
            return displayInterstitial(name);
        } catch (Exception e) {
            this.reportShowFailed(0, e.getMessage());
        }
        return false;
    }

    @Override
    public boolean showRewarded(String name) {
        if (rewardedHandler != null) {
            rewardedHandler.detail = name;
        }
        try {
            return displayRewarded(name);
        } catch (Exception e) {
            this.reportShowFailed(0, e.getMessage());
        }
        return false;
    }

    @Override
    public boolean showAppOpen(ViewGroup group, String placement) {
        if (appOpenHandler != null) {
            appOpenHandler.detail = placement;
        }
        try {
            return displayAppOpen(group, placement);
        } catch (Exception e) {
            this.reportShowFailed(0, e.getMessage());
        }
        return false;
    }

    @Override
    public String getAdName() {
        return StringDecoder.decode("", "");
    }

    /**
     * Destroys only the attached banner; the other ad objects held by this class are left as they
     * are.
     */
    @Override
    public void destroy() {
        MaxAdView bannerAd = activeBannerView;
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Stops auto refresh on the attached banner while the host is paused; resume starts it again.
     */
    @Override
    public void pause() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        if (activeBannerView != null) {
            activeBannerView.stopAutoRefresh();
        }
    }

    @Override
    public void resume() {
        Logger.verboseIfDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        if (activeBannerView != null) {
            activeBannerView.startAutoRefresh();
        }
    }

    /**
     * Adds clearing of the interstitial's last-shown mark to the base cleanup; the two overrides
     * below do the same for rewarded and app open.
     */
    @Override
    protected void onLoadFinishedNow() {
        super.onLoadFinishedNow();
        clearLastShown(interstitialAd);
    }

    @Override
    protected void onRewardFinishedNow() {
        super.onRewardFinishedNow();
        clearLastShown(rewardedAd);
    }

    @Override
    protected void onAppOpenFinishedNow() {
        super.onAppOpenFinishedNow();
        clearLastShown(appOpenAd);
    }

    /**
     * Saves the state into the static field, so every adapter instance sees the latest value.
     */
    @Override
    protected void onLoadStateChanged(int state) {
        adState = state;
    }

    /**
     * Any state other than 2 is reported as 2 once the SDK says it is initialized. For example,
     * adState 0 with an initialized SDK returns 2, and adState 0 before setup returns 0. createSdk
     * runs on each call while the state is not 2.
     */
    @Override
    protected int getMode() {
        if (adState != 2) {
            AppLovinSdk sdk = createSdk(context);
            if (sdk != null && sdk.isInitialized()) {
                return 2;
            }
        }
        return adState;
    }

    /**
     * True once a native load has given a view; showNativeAd then uses that view instead of
     * rendering.
     */
    private boolean hasCachedNativeView() {
        return nativeAdView != null;
    }
}
