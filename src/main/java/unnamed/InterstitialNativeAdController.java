/*
 * Adapts one ad network SDK (BigoAdSdk) to the AbstractAdUnit lifecycle, so one unit can load
 * either an interstitial or a native ad. loadInterstitial and loadNative give loadAd a callback
 * whose onLoaded sends the actual request. setupCallback passes its callback through initSdk,
 * which starts SDK initialization once for all instances and calls onLoaded when the SDK is ready
 * or after a 15 s fallback. Load results arrive on the listeners of the two helper inner classes,
 * which store the ad in interstitialAd or nativeAd, record the bid price, and bind interaction
 * listeners that report impressions, clicks, revenue and closes. Auction outcomes come back
 * through notifyBidResult, which reports a win or loss to the stored AdBid and may discard the
 * loaded ad.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.humob.api.AdActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdBid;
import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;
import sg.bigo.ads.controller.loader.AbstractAdLoader;

/**
 * Holds at most one loaded interstitial and one loaded native ad. A native ad moves to
 * shownNativeAd once rendered, which frees nativeAd for the next load.
 */
public class InterstitialNativeAdController extends AbstractAdUnit {
    /**
     * Static, so the getAndSet in initSdk lets only the first caller across all instances start
     * SDK initialization.
     */
    private static AtomicBoolean sdkInitStarted = new AtomicBoolean(false);
    /**
     * Bid of the most recently loaded ad, set in either helper's onAdLoaded. notifyBidResult
     * clears it after a win, or after a loss when bid settings are enabled.
     */
    private AdBid          bid;
    /**
     * Static, so a state recorded by onLoadStateChanged in any instance is what getMode returns in
     * every instance.
     */
    private static int     lastLoadState   = 0;
    /**
     * Main-looper handler used here only for the init fallback, so the fallback callback runs on
     * the UI thread.
     */
    private final Handler  mainHandler     = new Handler(Looper.getMainLooper());
    private InterstitialAd            interstitialAd;
    private InterstitialLoadHelper    interstitialLoadHelper;
    private NativeAd                  nativeAd;
    private NativeLoadHelper          nativeLoadHelper;
    /**
     * Lays the native ad out into the caller's container. getExtraParams also returns it as the
     * layout helper.
     */
    private BigoNativeAdRenderer      adRenderer = new BigoNativeAdRenderer();
    /**
     * Native ad that has already been rendered. It is kept only so destroy() can release it later.
     */
    private NativeAd                  shownNativeAd;

    // Maps an SDK error code to a description
    private String describeError(AdError adError) {
        // A null error gets a fixed text with no code. Any non-null error, known or not, gets its
        // numeric code embedded between two fixed pieces.
        if (adError != null) {
            int code = adError.getCode();
            switch (code) {
                case 1000:
                    return StringDecoder.decode("", "") + code + StringDecoder.decode("", "");

                case 1003:
                    return StringDecoder.decode("", "") + code + StringDecoder.decode("", "");

                case 1007:
                    return StringDecoder.decode("", "") + code + StringDecoder.decode("", "");

                case 1004:
                    return StringDecoder.decode("", "") + code + StringDecoder.decode("", "");

                case 1005:
                    return StringDecoder.decode("", "") + code + StringDecoder.decode("", "");

                case 1001:
                    return StringDecoder.decode("", "") + code + StringDecoder.decode("", "");

                case 1002:
                    return StringDecoder.decode("", "") + code + StringDecoder.decode("", "");

                case 1006:
                    return StringDecoder.decode("", "") + code + StringDecoder.decode("", "");

                // Codes outside 1000 to 1007 land here, so an unlisted SDK code still produces a
                // description that contains the code.
                default:
                    return StringDecoder.decode("", "") + code + StringDecoder.decode("", "");
            }
        }
        return StringDecoder.decode("", "");
    }

    // Initializes the SDK once; later calls report success right away
    private void initSdk(AdCallback callback) {
        // getAndSet returns the previous value. The first caller sees false and starts
        // initialization. Every later call skips to the immediate onLoaded at the end, even while
        // the first initialization is still running.
        if (!this.sdkInitStarted.getAndSet(true)) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getAdName() + StringDecoder.decode("", ""));
            // Fallback so the caller goes on if initialization does not report back in time
            this.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoaded();
                    }
                }
            }, 15000L);
            // elapsedRealtime is monotonic, so the logged initialization time is not affected by
            // changes to the wall clock.
            final long startMillis = SystemClock.elapsedRealtime();
            // The app id comes from getPlacementId, while ad requests use getSlotId. SDK debug
            // mode follows whether the app is debuggable.
            AdConfig adConfigBuild = new AdConfig.Builder().setAppId(getPlacementId()).setDebug(AppUtils.isDebuggable(context)).build();
            BigoAdSdk.initialize(context, adConfigBuild, new BigoAdSdk.InitListener() {
                @Override
                public void onInitialized() {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), getAdName() + StringDecoder.decode("", "") + (SystemClock.elapsedRealtime() - startMillis));
                    try {
                        // Removes every pending post on this handler, which cancels the 15 s
                        // fallback when initialization finishes first. Exceptions from the removal
                        // are swallowed so the callback still runs.
                        mainHandler.removeCallbacksAndMessages(null);
                    } catch (Exception unused) {
                    }
                    if (callback != null) {
                        callback.onLoaded();
                    }
                }
            });
            return;
        }
        // Reached when some instance has already started initialization. Success is reported
        // without waiting for it to complete.
        if (callback != null) {
            callback.onLoaded();
        }
    }

    /**
     * The checks run in this order: invalid config fails with code 1; an ad that is already ready
     * answers notifyLoaded(true); an active load fails with code 3. Only after these, and only if
     * canLoad allows it, is a request sent. If canLoad refuses, nothing is reported.
     */
    private void startInterstitialLoad() {
        if (!isConfigValid()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
            reportError(1, StringDecoder.decode("", ""));
            return;
        }
        if (isInterstitialReady()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
            notifyLoaded(true);
            return;
        }
        if (isActive()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
            reportError(3, StringDecoder.decode("", ""));
            return;
        }
        if (canLoad()) {
            // The started state is set before the request is built, so it is already in place when
            // the SDK calls back.
            setAdReady(true, STATE_STARTED);
            // A fresh helper for each load, so its detail and impression id belong to this request
            // only.
            this.interstitialLoadHelper = new InterstitialLoadHelper();
            InterstitialAdRequest adRequestBuild = new InterstitialAdRequest.Builder().withSlotId(getSlotId()).build();
            // The loader gets the helper's listener, so the SDK delivers results to
            // InterstitialLoadHelper.loadListener.
            AbstractAdLoader adLoader = new InterstitialAdLoader.Builder().withAdLoadListener(this.interstitialLoadHelper.loadListener).build();
            logDebug(StringDecoder.decode("", ""));
            reportLoadRequest();
            markLoadStart();
            adLoader.loadAd(adRequestBuild);
        }
    }

    /**
     * Follows the same check order as startInterstitialLoad, but readiness is judged by
     * hasPendingNativeAd. Results go to NativeLoadHelper.
     */
    private void startNativeLoad(AdParams adParams) {
        if (!isConfigValid()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
            reportError(1, StringDecoder.decode("", ""));
            return;
        }
        if (hasPendingNativeAd()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
            notifyLoaded(true);
            return;
        }
        if (isActive()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
            reportError(3, StringDecoder.decode("", ""));
            return;
        }
        if (canLoad()) {
            setAdReady(true, STATE_STARTED);
            this.nativeLoadHelper = new NativeLoadHelper();
            NativeAdRequest adRequestBuild = new NativeAdRequest.Builder().withSlotId(getSlotId()).build();
            AbstractAdLoader adLoader = new NativeAdLoader.Builder().withAdLoadListener(this.nativeLoadHelper.loadListener).build();
            logDebug(StringDecoder.decode("", ""));
            reportLoadRequest();
            markLoadStart();
            adLoader.loadAd(adRequestBuild);
        }
    }

    // Builds the revenue report for a shown ad
    private void reportRevenue(double revenue, String title, String sceneId, String detail) {
        // The whole body is wrapped, so any failure while building the map only logs and this
        // revenue report is skipped.
        try {
            Map<String, Object> resultData = new HashMap<>();
            try {
                resultData.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } catch (Exception e) {
            }
            // In a debuggable build, a revenue of zero or below is replaced by nextInt(50)/1000, a
            // value from 0.000 to 0.049, and an extra marker entry is added to the map.
            if (revenue <= 0.0d && AdActivity.isDebuggable()) {
                revenue = new Random().nextInt(50) / 1000.0d;
                resultData.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            String placementId = getSlotId();
            // The local names differ from their sources: adId holds getAdType() and bid holds
            // getSdkVersion(). This local bid hides the field of the same name.
            String adId = getAdType();
            String bid = getSdkVersion();
            resultData.put(StringDecoder.decode("", ""), revenue);
            // Revenue is converted to micro units and truncated by intValue, e.g. 0.0125 becomes
            // 12500. Values above about 2147.48 clamp to Integer.MAX_VALUE.
            resultData.put(StringDecoder.decode("", ""), Double.valueOf(revenue * 1000000.0d).intValue());
            resultData.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            resultData.put(StringDecoder.decode("", ""), title);
            resultData.put(StringDecoder.decode("", ""), placementId);
            resultData.put(StringDecoder.decode("", ""), adId);
            resultData.put(StringDecoder.decode("", ""), bid);
            resultData.put(StringDecoder.decode("", ""), resolveAdId(detail));
            resultData.put(StringDecoder.decode("", ""), getAdName());
            resultData.put(StringDecoder.decode("", ""), getAdapterVersion());
            resultData.put(StringDecoder.decode("", ""), getAuctionMode());
            // Passes the map to the inherited two-argument reportRevenue, with the impression id
            // as sceneId.
            reportRevenue(resultData, sceneId);
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * Releases only the loaded native ad that has not been shown. shownNativeAd is left alone.
     */
    private void destroyNativeAd() {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
    }

    @Override
    public boolean isInterstitialReady() {
        // All three must hold: the SDK object exists, the SDK reports it as not expired, and the
        // base-class expiry check also passes.
        boolean z = this.interstitialAd != null && !this.interstitialAd.isExpired() && !isExpired();
        if (z) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "") + z));
        }
        return z;
    }

    @Override
    public void notifyBidResult(String module, String location, String processId, double bid, String auctionId, String status, double revenue) {
        if (TextUtils.equals(getAdName(), location)) {
            if (this.bid != null) {
                // One fixed status text is passed to the SDK as null rather than as text.
                if (TextUtils.equals(status, StringDecoder.decode("", ""))) {
                    status = null;
                }
                this.bid.notifyWin(revenue, status);
                // The nested builders only copy the adapter name forward. sb3 holds the final log
                // line.
                StringBuilder sb = new StringBuilder();
                sb.append(getAdName());
                StringBuilder sb2 = new StringBuilder();
                sb2.append(sb);
                StringBuilder sb3 = new StringBuilder();
                sb3.append(sb2);
                sb3.append(StringDecoder.decode("", ""));
                sb3.append(module);
                sb3.append(StringDecoder.decode("", ""));
                sb3.append(location);
                sb3.append(StringDecoder.decode("", ""));
                sb3.append(processId);
                sb3.append(StringDecoder.decode("", ""));
                sb3.append(bid);
                sb3.append(StringDecoder.decode("", ""));
                sb3.append(auctionId);
                sb3.append(StringDecoder.decode("", ""));
                sb3.append(status);
                sb3.append(StringDecoder.decode("", ""));
                sb3.append(revenue);
                Logger.verboseIfDebug(StringDecoder.decode("", ""), sb3.toString());
                this.bid = null;
                return;
            }
            return;
        }
        if (getBidSettings() != null && getBidSettings().isEnabled()) {
            AdBid adBid = this.bid;
            if (adBid != null) {
                // Reports the winner's bid and process id with reason 101, the same reason used in
                // the path with bid settings disabled.
                adBid.notifyLoss(bid, processId, 101);
                StringBuilder sb4 = new StringBuilder();
                sb4.append(getAdName());
                StringBuilder sb5 = new StringBuilder();
                sb5.append(sb4);
                StringBuilder sb6 = new StringBuilder();
                sb6.append(sb5);
                sb6.append(StringDecoder.decode("", ""));
                sb6.append(module);
                sb6.append(StringDecoder.decode("", ""));
                sb6.append(location);
                sb6.append(StringDecoder.decode("", ""));
                sb6.append(processId);
                sb6.append(StringDecoder.decode("", ""));
                sb6.append(bid);
                sb6.append(StringDecoder.decode("", ""));
                sb6.append(auctionId);
                sb6.append(StringDecoder.decode("", ""));
                sb6.append(status);
                sb6.append(StringDecoder.decode("", ""));
                sb6.append(revenue);
                sb6.append(StringDecoder.decode("", ""));
                sb6.append(getRevenue());
                Logger.verboseIfDebug(StringDecoder.decode("", ""), sb6.toString());
                this.bid = null;
                // The module value picks which loaded ad to drop. One value calls
                // onLoadFinishedNow, which destroys the interstitial; another calls
                // destroyNativeAd; any other module keeps both ads.
                if (TextUtils.equals(module, StringDecoder.decode("", ""))) {
                    onLoadFinishedNow();
                    return;
                } else {
                    if (TextUtils.equals(module, StringDecoder.decode("", ""))) {
                        destroyNativeAd();
                        return;
                    }
                    return;
                }
            }
            return;
        }
        // With bid settings absent or disabled, the SDK still hears of the loss. The bid field is
        // not cleared, and no ad is destroyed.
        AdBid adBid2 = this.bid;
        if (adBid2 != null) {
            adBid2.notifyLoss(bid, processId, 101);
            StringBuilder sb7 = new StringBuilder();
            sb7.append(getAdName());
            StringBuilder sb8 = new StringBuilder();
            sb8.append(sb7);
            StringBuilder sb9 = new StringBuilder();
            sb9.append(sb8);
            sb9.append(StringDecoder.decode("", ""));
            sb9.append(location);
            sb9.append(StringDecoder.decode("", ""));
            sb9.append(module);
            sb9.append(StringDecoder.decode("", ""));
            sb9.append(processId);
            sb9.append(StringDecoder.decode("", ""));
            sb9.append(bid);
            sb9.append(StringDecoder.decode("", ""));
            sb9.append(status);
            sb9.append(StringDecoder.decode("", ""));
            sb9.append(revenue);
            Logger.verboseIfDebug(StringDecoder.decode("", ""), sb9.toString());
        }
    }

    @Override
    public boolean showInterstitial(String detail) {
        logDebug(StringDecoder.decode("", ""));
        if (this.interstitialLoadHelper != null) {
            this.interstitialLoadHelper.detail = detail;
        }
        if (this.interstitialAd != null) {
            runLoadStart();
            reportAdDisplayed(true);
            this.interstitialAd.show(getActivity());
            // The show time is saved after the SDK show call has been issued.
            saveLastShowTime();
            return true;
        }
        onLoadFinishedNow();
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildLogMessage(StringDecoder.decode("", "")));
        reportShowFailed(21, StringDecoder.decode("", ""));
        return false;
    }

    @Override
    protected void onLoadFinishedNow() {
        super.onLoadFinishedNow();
        clearLastShown(this.interstitialAd);
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
    }

    @Override
    public void showNativeAd(ViewGroup container, AdParams adParams) {
        logDebug(StringDecoder.decode("", ""));
        if (adParams != null && this.nativeLoadHelper != null) {
            this.nativeLoadHelper.detail = adParams.getDetail();
        }
        if (this.nativeAd != null) {
            runLoadStart();
            reportAdDisplayed(true);
            // adConfig comes from the base class and is handed to the renderer together with the
            // caller's params and container.
            adRenderer.render(adParams, container, this.nativeAd, adConfig);
            this.shownNativeAd = this.nativeAd;
            clearLastShown(this.shownNativeAd);
            this.nativeAd = null;
            return;
        }
        Logger.verboseIfDebug(StringDecoder.decode("", ""), buildLogMessage(StringDecoder.decode("", "")));
        reportShowFailed(21, StringDecoder.decode("", ""));
    }

    @Override
    public void destroy() {
        if (this.shownNativeAd != null) {
            this.shownNativeAd.destroy();
            this.shownNativeAd = null;
        }
    }

    @Override
    public boolean hasPendingNativeAd() {
        // When a native ad is held, its own expiry overrides the base result; otherwise the base
        // result stands. For example, base true with an expired nativeAd gives false.
        boolean zIsCached2 = super.hasPendingNativeAd();
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            zIsCached2 = !nativeAd.isExpired();
        }
        if (zIsCached2) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "") + zIsCached2));
        }
        return zIsCached2;
    }

    private void reportPrice(double price) {
        // Records the price under this adapter's name. Both load helpers call it with the price
        // already divided by 1000.
        updateRevenue(getAdName(), price);
    }

    private String errorDetail(AdError adError) {
        // Unlike describeError, a null error yields null here rather than a fixed text.
        if (adError != null) {
            return StringDecoder.decode("", "") + adError.getCode() + StringDecoder.decode("", "") + adError.getMessage();
        }
        return null;
    }

    @Override
    protected void onLoadStateChanged(int i) {
        // Written to the static field, so every instance sees the latest state.
        lastLoadState = i;
    }

    @Override
    protected AdLayoutHelper getExtraParams() {
        return this.adRenderer;
    }

    @Override
    protected int getMode() {
        return lastLoadState;
    }

    @Override
    public String getAdName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public void loadInterstitial() {
        loadAd(new AdCallback() {
            @Override
            public void onFailed(String message) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), InterstitialNativeAdController.this.buildDebugKey(StringDecoder.decode("", "") + message));
                InterstitialNativeAdController.this.reportError(20, StringDecoder.decode("", "") + message);
            }

            @Override
            public void onLoaded() {
                InterstitialNativeAdController.this.startInterstitialLoad();
            }
        });
    }

    // Maps an SDK error code to the internal failure code
    protected int errorToCode(AdError adError) {
        // Only four SDK codes are mapped, e.g. 1004 gives 12. Any other code, or a null error,
        // gives 0.
        if (adError != null) {
            int code = adError.getCode();
            if (code == 1005) {
                return 11;
            }
            if (code == 1001) {
                return 10;
            }
            if (code == 1003) {
                return 9;
            }
            if (code == 1004) {
                return 12;
            }
        }
        return 0;
    }

    @Override
    protected void setupCallback(AdCallback callback) {
        // The callback's onLoaded fires only after initSdk finds the SDK initialized, already
        // started, or timed out.
        initSdk(callback);
    }

    @Override
    public void loadNative(AdParams adParams) {
        // Mirrors loadInterstitial. adParams is captured by the callback and handed to
        // startNativeLoad.
        loadAd(new AdCallback() {
            @Override
            public void onFailed(String message) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), InterstitialNativeAdController.this.buildDebugKey(StringDecoder.decode("", "") + message));
                InterstitialNativeAdController.this.reportError(20, StringDecoder.decode("", "") + message);
            }

            @Override
            public void onLoaded() {
                InterstitialNativeAdController.this.startNativeLoad(adParams);
            }
        });
    }

    /**
     * One instance per interstitial load. Its detail field, inherited from ExtraInfo, is filled in
     * by showInterstitial and read by the impression callback.
     */
    private class InterstitialLoadHelper extends ExtraInfo {
        private AdLoadListener loadListener = new AdLoadListener<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
                // The ad is stored before notifyLoaded, so isInterstitialReady already sees it
                // when listeners are told.
                InterstitialNativeAdController.this.interstitialAd = interstitialAd;
                InterstitialNativeAdController.this.setAdReady(false, STATE_READY);
                double price = 0.0d;
                InterstitialNativeAdController.this.markShown(InterstitialNativeAdController.this.interstitialAd);
                bindInteraction(interstitialAd);
                try {
                    // Assigns the outer bid field. The SDK price is divided by 1000, e.g. 2.5
                    // becomes 0.0025. If getBid returns null, the exception is caught, the price
                    // stays 0 and the bid field is null.
                    bid = InterstitialNativeAdController.this.interstitialAd.getBid();
                    price = bid.getPrice() / 1000.0d;
                } catch (Exception unused) {
                }
                InterstitialNativeAdController.this.reportPrice(price);
                InterstitialNativeAdController.this.reportDefaultSkip();
                InterstitialNativeAdController.this.notifyLoaded(false);
            }

            @Override
            public void onError(AdError adError) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), buildKey(StringDecoder.decode("", "") + describeError(adError), true));
                InterstitialNativeAdController.this.setAdReady(false, STATE_FAILED);
                // The interstitial reference is cleared on failure. The native error path leaves
                // nativeAd as it is.
                InterstitialNativeAdController.this.interstitialAd = null;
                InterstitialNativeAdController.this.runLoadFailed(describeError(adError));
                InterstitialNativeAdController.this.reportError(errorToCode(adError), errorDetail(adError));
            }
        };

        private InterstitialLoadHelper() { }

        /**
         * The listener closes over this helper's detail and impression id. A null ad gets no
         * listener.
         */
        private void bindInteraction(InterstitialAd interstitialAd) {
            AdInteractionListener interactionListener = new AdInteractionListener() {
                @Override
                public void onAdImpression() {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
                    reportShow(getAdName(), null);
                    reportShowFire(getAdName(), detail);
                    // A new id is generated at each impression. Clicks reuse it, so the click and
                    // revenue reports share one id.
                    label = generateRequestId();
                    reportRevenue(getRevenue(), getAdName(), label, detail);
                }

                @Override
                public void onAdClicked() {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
                    reportLoad(getAdName(), null, label);
                    reportClick(getAdName(), label);
                }

                @Override
                public void onAdOpened() {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
                }

                @Override
                public void onAdClosed() {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
                    // On close the ad is destroyed through onLoadFinishedNow, so it cannot be
                    // shown again. The closed event and runClose follow.
                    InterstitialNativeAdController.this.resetLastLoadTime();
                    InterstitialNativeAdController.this.onLoadFinishedNow();
                    reportAdsClosedEvent();
                    runClose();
                }

                @Override
                public void onAdError(AdError adError) {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), buildKey(StringDecoder.decode("", "") + describeError(adError), true));
                    InterstitialNativeAdController.this.resetLastLoadTime();
                    // A display error also destroys the ad before the show failure is reported.
                    InterstitialNativeAdController.this.onLoadFinishedNow();
                    reportShowFailed(errorToCode(adError), errorDetail(adError));
                }
            };
            if (interstitialAd != null) {
                interstitialAd.setAdInteractionListener(interactionListener);
            }
        }
    }

    /**
     * One instance per native load. It keeps its own impression id in sceneId.
     */
    private class NativeLoadHelper extends ExtraInfo {
        private AdLoadListener loadListener = new AdLoadListener<NativeAd>() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
                InterstitialNativeAdController.this.nativeAd = nativeAd;
                InterstitialNativeAdController.this.setAdReady(false, STATE_READY);
                InterstitialNativeAdController.this.markShown(nativeAd);
                bindInteraction(nativeAd);
                double price = 0.0d;
                try {
                    bid = InterstitialNativeAdController.this.nativeAd.getBid();
                    price = bid.getPrice() / 1000.0d;
                } catch (Exception unused) {
                }
                InterstitialNativeAdController.this.reportPrice(price);
                InterstitialNativeAdController.this.reportDefaultSkip();
                InterstitialNativeAdController.this.notifyLoaded(false);
            }

            @Override
            public void onError(AdError adError) {
                Logger.verboseIfDebug(StringDecoder.decode("", ""), buildKey(StringDecoder.decode("", "") + describeError(adError), true));
                // Only error 1004, which errorToCode maps to 12, also saves the last show time.
                // The interstitial error path does not do this.
                if (adError != null && adError.getCode() == 1004) {
                    InterstitialNativeAdController.this.saveLastShowTime();
                }
                InterstitialNativeAdController.this.setAdReady(false, STATE_FAILED);
                InterstitialNativeAdController.this.runLoadFailed(describeError(adError));
                InterstitialNativeAdController.this.reportError(errorToCode(adError), errorDetail(adError));
            }
        };
        /**
         * Set at each impression. It stays null until the first impression, so an earlier click
         * reports a null id.
         */
        private String sceneId = null;

        private NativeLoadHelper() { }

        private void bindInteraction(NativeAd nativeAd) {
            AdInteractionListener interactionListener = new AdInteractionListener() {
                @Override
                public void onAdImpression() {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
                    reportShow(getAdName(), null);
                    reportShowFire(getAdName(), detail);
                    sceneId = generateRequestId();
                    reportRevenue(getRevenue(), getAdName(), sceneId, detail);
                }

                @Override
                public void onAdClicked() {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
                    reportLoad(getAdName(), null, sceneId);
                    reportClick(getAdName(), sceneId);
                }

                @Override
                public void onAdOpened() {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
                }

                @Override
                public void onAdClosed() {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), buildDebugKey(StringDecoder.decode("", "")));
                    reportAdsClosedEvent();
                    runClose();
                }

                @Override
                public void onAdError(AdError adError) {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), buildKey(StringDecoder.decode("", "") + describeError(adError), true));
                    // The failure detail joins the adapter name with errorDetail. For a null
                    // error, string concatenation appends the text "null".
                    reportShowFailed(errorToCode(adError), StringDecoder.decode("", "") + getAdName() + StringDecoder.decode("", "") + errorDetail(adError));
                }
            };
            if (nativeAd != null) {
                nativeAd.setAdInteractionListener(interactionListener);
            }
        }
    }
}
