/*
 * Serves cross-promotion ads drawn from the list stored by RemoteConfigManager, for both
 * interstitial and native slots. A load filters that list down to valid, unblocked ads whose app
 * is not installed and picks one at random. After a per-ad delay on the main thread, it parks the
 * pick in pendingAd and notifies listeners. showNativeAd and refresh render pendingAd through
 * CrossPromoAdRenderer and then clear it, so each load is displayed at most once. show hands the
 * interstitial to AdActivity through AdCache, and clicks open the promoted app through
 * CrossPromoManager and are reported to AnalyticsTracker.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.humob.api.AdActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * 从本地推广列表中随机挑选广告进行加载与展示。
 */
public class AdLoader extends AbstractAdUnit {

    /**
     * Bound to the main looper, so load completions posted through it run on the UI thread.
     */
    private Handler mainHandler;
    /**
     * Draws the chosen ad into a container; its click listener is replaced with a fresh
     * AdClickListener before every display.
     */
    private CrossPromoAdRenderer adRenderer;
    /**
     * Last non-null params given to showNativeAd or refresh; a null argument keeps the previous
     * value, which the renderer then receives.
     */
    private AdParams adParams;
    /**
     * Ad picked by the last completed load; it is set only inside the delayed runnable and cleared
     * after rendering, and both ready checks are computed from it.
     */
    private AdInfo pendingAd;

    /**
     * Fallback delay in milliseconds when an ad's own delay is zero or negative.
     */
    private static final int DEFAULT_DELAY_MS2 = 200;

    /**
     * 构造方法
     */
    public AdLoader() {
        super();
        mainHandler = new Handler(Looper.getMainLooper());
        adRenderer = new CrossPromoAdRenderer();
    }


    /**
     * True only when the ID, title, icon URL, package name, description and image URL are all
     * non-empty and, if a required package is named, that package is installed; null gives false.
     * The install check runs on every call, so an ad can turn invalid after it was loaded.
     */
    private boolean isAdValid(AdInfo ad) {
        if (ad == null) return false;
        return !TextUtils.isEmpty(ad.getId())
                && !TextUtils.isEmpty(ad.getTitle())
                && !TextUtils.isEmpty(ad.getIconUrl())
                && !TextUtils.isEmpty(ad.getPackageName())
                && !TextUtils.isEmpty(ad.getDescription())
                && !TextUtils.isEmpty(ad.getImageUrl())
                && (TextUtils.isEmpty(ad.getRequiredPackage()) || AppUtils.isPackageInstalled(context, ad.getRequiredPackage()));
    }

    /**
     * Returns null for a null or empty list or when nothing survives filtering. Candidates must
     * pass isAdValid, not be blocked, and promote an app that is not installed. One is then chosen
     * uniformly, so with three eligible ads nextInt(3) yields index 0, 1 or 2.
     */
    private AdInfo pickRandomAd(List<AdInfo> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        List<AdInfo> eligible = new ArrayList<>();
        for (AdInfo ad : list) {
            if (!isAdValid(ad)) continue;
            if (ad.isBlocked()) {
                continue;
            }
            if (!AppUtils.isPackageInstalled(context, ad.getPackageName())) {
                eligible.add(ad);
            }
        }
        if (eligible.isEmpty()) {
            return null;
        }

        int index = new Random(System.currentTimeMillis()).nextInt(eligible.size());
        return eligible.get(index);
    }

    /**
     * Click handler bound to one ad, created anew each time the renderer displays an ad.
     */
    public class AdClickListener implements View.OnClickListener {
        private AdInfo ad = null;

        public AdClickListener(AdInfo ad) {
            this.ad = ad;
        }

        @Override
        public void onClick(View view) {
            Context ctx = view.getContext();
            Intent intent = CrossPromoManager.getInstance(ctx)
                    .createIntent(ctx, ad, StringDecoder.decode("", ""));

            // Nothing happens when the intent or the ad is null, not even the click reports.
            if (intent != null && ad != null) {
                String targetPackage = ad.getPackageName();
                try {
                    // The click is recorded with the current time only when this first launch
                    // succeeds.
                    ctx.startActivity(intent);
                    CrossPromoManager.getInstance(ctx)
                            .recordClick(targetPackage, System.currentTimeMillis());
                } catch (Exception px) {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + px);
                    try {
                        // Retries with the explicit package cleared so any app able to handle the
                        // intent may open it; a second failure is swallowed.
                        intent.setPackage(null);
                        ctx.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }

                // Both click reports fire whether or not either launch succeeded.
                AdLoader.this.reportClick(ad);
                AdLoader.this.reportDefaultClick();
            }
        }
    }

    /**
     * Sends a consented click event with the ad's package name and tracking URL, both null for a
     * null ad, plus this unit's placement, name, type, slot and price. Any exception is dropped so
     * reporting cannot break the click.
     */
    private void reportClick(AdInfo adInfo) {
        try {
            String pkg = null, track = null;
            if (adInfo != null) {
                pkg = adInfo.getPackageName();
                track = adInfo.getTrackingUrl();
            }

            Map<String, Object> meta = new HashMap<>();
            meta.put(StringDecoder.decode("", ""), pkg);
            meta.put(StringDecoder.decode("", ""), track);

            AnalyticsTracker.getInstance().trackEventWithConsent(
                    context,
                    getPlacementId(),
                    getAdName(),
                    null,
                    getAdType(),
                    getSlotId(),
                    null,
                    getPrice(),
                    meta,
                    null
            );

        } catch (Exception ignalog) {
        }
    }

    /**
     * Same payload as reportClick, sent through trackEventWithLabels after a native render;
     * failures are swallowed.
     */
    private void reportLoad(AdInfo adInfo) {
        try {
            String pkg = null, track = null;
            if (adInfo != null) {
                pkg = adInfo.getPackageName();
                track = adInfo.getTrackingUrl();
            }

            Map<String, Object> meta = new HashMap<>();
            meta.put(StringDecoder.decode("", ""), pkg);
            meta.put(StringDecoder.decode("", ""), track);

            AnalyticsTracker.getInstance().trackEventWithLabels(
                    context,
                    getPlacementId(),
                    getAdName(),
                    null,
                    getAdType(),
                    getSlotId(),
                    null,
                    getPrice(),
                    meta
            );

        } catch (Exception ignalog) {
        }
    }

    /**
     * Same payload again via trackEventWithSubtype, sent when a delayed load completes and the ad
     * becomes pending.
     */
    private void reportFill(AdInfo adInfo) {
        try {
            String pkg = null, track = null;
            if (adInfo != null) {
                pkg = adInfo.getPackageName();
                track = adInfo.getTrackingUrl();
            }

            Map<String, Object> meta = new HashMap<>();
            meta.put(StringDecoder.decode("", ""), pkg);
            meta.put(StringDecoder.decode("", ""), track);

            AnalyticsTracker.getInstance().trackEventWithSubtype(
                    context,
                    getPlacementId(),
                    getAdName(),
                    null,
                    getAdType(),
                    getSlotId(),
                    getPrice(),
                    meta
            );

        } catch (Exception ignalog) {
        }
    }

    /**
     * Stores the listener and a fresh AdParams in AdCache under one key formatted from adKey,
     * appKey and journeyCode. It then starts AdActivity with those three values as extras.
     * FLAG_ACTIVITY_NEW_TASK is required because context need not be an Activity. Any failure is
     * only logged.
     */
    private void launchAdActivity(String journeyCode, String adKey, String appKey, AdUnit listener) {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        try {
            runLoadStart();
            reportAdDisplayed(true);
            AdParams params2 = new AdParams();
            params2.setKeyword(StringDecoder.decode("", ""));
            AdCache.callbacks.put(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), adKey, appKey, journeyCode), listener);
            AdCache.params.put(String.format(Locale.ENGLISH, StringDecoder.decode("", ""), adKey, appKey, journeyCode), params2);
            Intent it = new Intent(context, AdActivity.class);
            it.putExtra(StringDecoder.decode("", ""), journeyCode);
            it.putExtra(StringDecoder.decode("", ""), adKey);
            it.putExtra(StringDecoder.decode("", ""), appKey);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    /**
     * Always returns true, since launch failures are only logged; placement ID, ad name and ad
     * type become journeyCode, adKey and appKey.
     */
    @Override
    public boolean show(String types) {
        logDebug(StringDecoder.decode("", ""));
        launchAdActivity(getPlacementId(), getAdName(), getAdType(), this);
        return true;
    }

    /**
     * Renders pendingAd into block and clears it, so a second call without a new load takes the
     * else branch and reports a show failure. With null adParams the stored params are reused but
     * no keyword is logged.
     */
    @Override
    public void showNativeAd(ViewGroup block, AdParams adParams) {
        logDebug(StringDecoder.decode("", ""));
        String keywordForLog = null;
        if (adParams != null) {
            this.adParams = adParams;
            keywordForLog = adParams.getKeyword();
        }
        if (pendingAd != null) {
            reportAdDisplayed(true);
            runLoadStart();
            final AdInfo ad = pendingAd;
            adRenderer.setClickListener(new AdClickListener(ad));
            adRenderer.display(this.adParams, block, adConfig, ad);
            pendingAd = null;
            reportLoad(ad);
            reportShowFire(null, keywordForLog);
        } else {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildLogMessage(StringDecoder.decode("", "")));
            reportShowFailed(21, StringDecoder.decode("", ""));
        }
    }

    /**
     * Works like showNativeAd but first overwrites the keyword with a random entry from
     * Constants.SIX_TEXT_LIST, which must not be empty since nextInt(0) throws. It does nothing at
     * all when no ad is pending and skips the displayed and load-start reports.
     */
    @Override
    public void refresh(ViewGroup block, AdParams adParams) {
        logDebug(StringDecoder.decode("", ""));
        String keywordForLog = null;
        if (adParams != null) {
            List<String> kws = Constants.SIX_TEXT_LIST;
            adParams.setKeyword(kws.get(new Random().nextInt(kws.size())));
            this.adParams = adParams;
            keywordForLog = adParams.getKeyword();
        }
        final AdInfo ad = pendingAd;
        if (ad != null) {
            adRenderer.setClickListener(new AdClickListener(ad));
            adRenderer.display(this.adParams, block, adConfig, ad);
            pendingAd = null;
            reportLoad(ad);
            reportShowFire(null, keywordForLog);
        }
    }

    /**
     * Guards run in a fixed order: no config returns silently, an ID mismatch is only logged, and
     * a still-valid pending ad is re-announced with notifyLoaded(true). An active unit is reported
     * as an error, and canLoad can veto. Otherwise an ad is picked, the unit is marked started and
     * reported, and completion is posted after the ad's delay.
     */
    @Override
    public void loadInterstitial() {
        if (adConfig == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }

        boolean match = TextUtils.equals(adConfig.getId(), getAdName());
        if (!match) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (isInterstitialReady()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getPlacementId() + StringDecoder.decode("", "") + getAdName() + StringDecoder.decode("", "") + getAdType());
            notifyLoaded(true);
            return;
        }
        if (isActive()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getPlacementId() + StringDecoder.decode("", "") + getAdName() + StringDecoder.decode("", "") + getAdType());
            reportError(3, StringDecoder.decode("", ""));
            return;
        }
        if (!canLoad()) {
            return;
        }
        // 获取广告内容
        RemoteConfigManager cfgMgr = RemoteConfigManager.getInstance(context);
        List<AdInfo> list = cfgMgr.getStoredList();
        AdInfo adInfo = pickRandomAd(list);
        if (adInfo == null) {
            reportError(4, StringDecoder.decode("", ""));
            return;
        }
        if (!isAdValid(adInfo)) {
            reportError(4, StringDecoder.decode("", ""));
            return;
        }
        setAdReady(true, STATE_STARTED);
        logDebug(StringDecoder.decode("", ""));
        reportLoadRequest();
        runLoadStart();
        trackImpression(adInfo.getTitle());
        trackLoad(adInfo.getId());

        // A delay of 0 or below becomes 200 ms; a delay of 1500 is kept as is.
        long delayMs = adInfo.getDelayMs();
        if (delayMs <= 0) {
            delayMs = DEFAULT_DELAY_MS2;
        }
        final AdInfo finalInfo = adInfo;
        if (mainHandler != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Publishing pendingAd only here keeps the ready checks false until the delay
                    // expires.
                    pendingAd = finalInfo;
                    setAdReady(false, STATE_READY);
                    // Price is divided by 1000 before updateRevenue, so a price of 2500 yields
                    // 2.5.
                    double eCPM = getPrice() / 1000.0;

                    updateRevenue(getAdName(), eCPM);
                    reportFill(finalInfo);
                    // Passes false for a fresh fill, unlike the true sent above for an ad that was
                    // already pending.
                    notifyLoaded(false);
                }
            }, delayMs);
        }
    }

    /**
     * Mirrors loadInterstitial step for step; only the early ready check uses hasPendingNativeAd
     * instead, which is computed the same way.
     */
    @Override
    public void loadNative(AdParams params) {
        if (adConfig == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }

        boolean match = TextUtils.equals(adConfig.getId(), getAdName());
        if (!match) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (hasPendingNativeAd()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getPlacementId() + StringDecoder.decode("", "") + getAdName() + StringDecoder.decode("", "") + getAdType());
            notifyLoaded(true);
            return;
        }
        if (isActive()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getPlacementId() + StringDecoder.decode("", "") + getAdName() + StringDecoder.decode("", "") + getAdType());
            reportError(3, StringDecoder.decode("", ""));
            return;
        }
        if (!canLoad()) {
            return;
        }
        // 获取广告内容
        RemoteConfigManager cfgMgr = RemoteConfigManager.getInstance(context);
        List<AdInfo> list = cfgMgr.getStoredList();
        AdInfo adInfo = pickRandomAd(list);
        if (adInfo == null) {
            reportError(4, StringDecoder.decode("", ""));
            return;
        }
        if (!isAdValid(adInfo)) {
            reportError(4, StringDecoder.decode("", ""));
            return;
        }
        setAdReady(true, STATE_STARTED);
        logDebug(StringDecoder.decode("", ""));
        reportLoadRequest();
        runLoadStart();
        trackImpression(adInfo.getTitle());
        trackLoad(adInfo.getId());

        long delayMs = adInfo.getDelayMs();
        if (delayMs <= 0) {
            delayMs = DEFAULT_DELAY_MS2;
        }
        final AdInfo finalInfo = adInfo;
        if (mainHandler != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingAd = finalInfo;
                    setAdReady(false, STATE_READY);
                    double eCPM = getPrice() / 1000.0;

                    updateRevenue(getAdName(), eCPM);
                    reportFill(finalInfo);
                    notifyLoaded(false);
                }
            }, delayMs);
        }
    }

    /**
     * Sends the ad ID to AdEventReporter; the load paths call it right after trackImpression.
     */
    private void trackLoad(String name) {
        AdEventReporter.getInstance(context).track(name, null, null);
    }

    /**
     * Same reporter call as trackLoad, but the load paths pass the ad title.
     */
    private void trackImpression(String name) {
        AdEventReporter.getInstance(context).track(name, null, null);
    }

    /**
     * Only delegates; the context and adConfig used throughout are set by the superclass.
     */
    @Override
    public void init(Context context, AdConfig2 adConfig) {
        super.init(context, adConfig);
    }

    @Override
    public boolean isInterstitialReady() {
        // A required package uninstalled after the load turns this false.
        return isAdValid(pendingAd);
    }

    /**
     * Gets the extra params.
     *
     * @return the extra params
     */
    @Override
    protected AdLayoutHelper getExtraParams() {
        // The renderer doubles as the layout helper handed to the superclass.
        return adRenderer;
    }

    /**
     * Gets the ad key.
     *
     * @return the ad key
     */
    @Override
    public String getAdName() {
        // Compared with adConfig.getId() during loads and passed as adKey when launching
        // AdActivity.
        return StringDecoder.decode("", "");
    }

    @Override
    public boolean hasPendingNativeAd() {
        // Same test as isInterstitialReady; both slot types share one pendingAd.
        return isAdValid(pendingAd);
    }

}
