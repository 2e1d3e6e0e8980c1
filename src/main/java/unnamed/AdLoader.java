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

    private Handler mainHandler4;
    private NativeAdRenderer3 adStore;
    private AdParams adParams;
    private AdInfo pendingAd;

    private static final int DEFAULT_DELAY_MS2 = 200;

    /**
     * 构造方法
     */
    public AdLoader() {
        super();
        mainHandler4 = new Handler(Looper.getMainLooper());
        adStore = new NativeAdRenderer3();
    }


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

    public class AdClickListener implements View.OnClickListener {
        private AdInfo ad = null;

        public AdClickListener(AdInfo ad) {
            this.ad = ad;
        }

        @Override
        public void onClick(View view) {
            Context ctx = view.getContext();
            Intent intent = AdIntentFactory.getInstance(ctx)
                    .createIntent(ctx, ad, StringDecoder.decode("", ""));

            if (intent != null && ad != null) {
                String targetPackage = ad.getPackageName();
                try {
                    ctx.startActivity(intent);
                    AdIntentFactory.getInstance(ctx)
                            .markShown(targetPackage, System.currentTimeMillis());
                } catch (Exception px) {
                    Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + px);
                    try {
                        intent.setPackage(null);
                        ctx.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }

                AdLoader.this.reportClick(ad);
                AdLoader.this.reportClickDefault();
            }
        }
    }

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
                    getPlacement(),
                    getAdKey(),
                    null,
                    getAdType(),
                    getSlotId(),
                    null,
                    getDuration(),
                    meta,
                    null
            );

        } catch (Exception ignalog) {
        }
    }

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
                    getPlacement(),
                    getAdKey(),
                    null,
                    getAdType(),
                    getSlotId(),
                    null,
                    getDuration(),
                    meta
            );

        } catch (Exception ignalog) {
        }
    }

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
                    getPlacement(),
                    getAdKey(),
                    null,
                    getAdType(),
                    getSlotId(),
                    getDuration(),
                    meta
            );

        } catch (Exception ignalog) {
        }
    }

    private void launchAdActivity(String journeyCode, String adKey, String appKey, AdCallback listener) {
        Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        try {
            reportError();
            reportAdDismissed();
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

    @Override
    public boolean show(String types) {
        logDebug(StringDecoder.decode("", ""));
        launchAdActivity(getPlacement(), getAdKey(), getAdType(), this);
        return true;
    }

    @Override
    public void renderTo(ViewGroup block, AdParams adParams) {
        logDebug(StringDecoder.decode("", ""));
        String keywordForLog = null;
        if (adParams != null) {
            this.adParams = adParams;
            keywordForLog = adParams.getKeyword();
        }
        if (pendingAd != null) {
            reportAdDismissed();
            reportError();
            final AdInfo ad = pendingAd;
            adStore.setClickListener(new AdClickListener(ad));
            adStore.display(this.adParams, block, adConfig, ad);
            pendingAd = null;
            reportLoad(ad);
            reportImpression(null, keywordForLog);
        } else {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), buildLogMessage(StringDecoder.decode("", "")));
            reportShowFailed(21, StringDecoder.decode("", ""));
        }
    }

    @Override
    public void refresh(ViewGroup block, AdParams adParams) {
        logDebug(StringDecoder.decode("", ""));
        String keywordForLog = null;
        if (adParams != null) {
            List<String> kws = Constants.keywords;
            adParams.setKeyword(kws.get(new Random().nextInt(kws.size())));
            this.adParams = adParams;
            keywordForLog = adParams.getKeyword();
        }
        final AdInfo ad = pendingAd;
        if (ad != null) {
            adStore.setClickListener(new AdClickListener(ad));
            adStore.display(this.adParams, block, adConfig, ad);
            pendingAd = null;
            reportLoad(ad);
            reportImpression(null, keywordForLog);
        }
    }

    @Override
    public void load() {
        if (adConfig == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }

        boolean match = TextUtils.equals(adConfig.getId(), getAdKey());
        if (!match) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (isReady()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getPlacement() + StringDecoder.decode("", "") + getAdKey() + StringDecoder.decode("", "") + getAdType());
            scheduleRefresh(true);
            return;
        }
        if (isActive()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getPlacement() + StringDecoder.decode("", "") + getAdKey() + StringDecoder.decode("", "") + getAdType());
            reportEvent(3, StringDecoder.decode("", ""));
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
            reportEvent(4, StringDecoder.decode("", ""));
            return;
        }
        if (!isAdValid(adInfo)) {
            reportEvent(4, StringDecoder.decode("", ""));
            return;
        }
        setLoadingState(true, 1);
        logDebug(StringDecoder.decode("", ""));
        reportFinish();
        onAdLoadFinished();
        trackImpression(adInfo.getTitle());
        trackLoad(adInfo.getId());

        long delayMs = adInfo.getDelayMs();
        if (delayMs <= 0) {
            delayMs = DEFAULT_DELAY_MS2;
        }
        final AdInfo finalInfo = adInfo;
        if (mainHandler4 != null) {
            mainHandler4.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingAd = finalInfo;
                    setLoadingState(false, 2);
                    double eCPM = getDuration() / 1000.0;

                    setRevenueInfo(getAdKey(), eCPM);
                    reportFill(finalInfo);
                    scheduleRefresh(false);
                }
            }, delayMs);
        }
    }

    @Override
    public void load(AdParams params) {
        if (adConfig == null) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }

        boolean match = TextUtils.equals(adConfig.getId(), getAdKey());
        if (!match) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (hasPendingAd()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getPlacement() + StringDecoder.decode("", "") + getAdKey() + StringDecoder.decode("", "") + getAdType());
            scheduleRefresh(true);
            return;
        }
        if (isActive()) {
            Logger.verboseIfDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getPlacement() + StringDecoder.decode("", "") + getAdKey() + StringDecoder.decode("", "") + getAdType());
            reportEvent(3, StringDecoder.decode("", ""));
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
            reportEvent(4, StringDecoder.decode("", ""));
            return;
        }
        if (!isAdValid(adInfo)) {
            reportEvent(4, StringDecoder.decode("", ""));
            return;
        }
        setLoadingState(true, 1);
        logDebug(StringDecoder.decode("", ""));
        reportFinish();
        onAdLoadFinished();
        trackImpression(adInfo.getTitle());
        trackLoad(adInfo.getId());

        long delayMs = adInfo.getDelayMs();
        if (delayMs <= 0) {
            delayMs = DEFAULT_DELAY_MS2;
        }
        final AdInfo finalInfo = adInfo;
        if (mainHandler4 != null) {
            mainHandler4.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingAd = finalInfo;
                    setLoadingState(false, 2);
                    double eCPM = getDuration() / 1000.0;

                    setRevenueInfo(getAdKey(), eCPM);
                    reportFill(finalInfo);
                    scheduleRefresh(false);
                }
            }, delayMs);
        }
    }

    private void trackLoad(String name) {
        AdEventReporter.getInstance(context).track(name, null, null);
    }

    private void trackImpression(String name) {
        AdEventReporter.getInstance(context).track(name, null, null);
    }

    @Override
    public void initialize(Context context, AdConfig2 adConfig) {
        super.initialize(context, adConfig);
    }

    @Override
    public boolean isReady() {
        return isAdValid(pendingAd);
    }

    /**
     * Gets the extra params.
     *
     * @return the extra params
     */
    @Override
    protected AdLayoutHelper getExtraParams() {
        return adStore;
    }

    /**
     * Gets the ad key.
     *
     * @return the ad key
     */
    @Override
    public String getAdKey() {
        return StringDecoder.decode("", "");
    }

    @Override
    public boolean hasPendingAd() {
        return isAdValid(pendingAd);
    }

}
