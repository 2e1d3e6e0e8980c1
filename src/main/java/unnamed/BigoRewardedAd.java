/*
 * Adapts a Bigo reward video ad to the Google Mobile Ads mediation interfaces. loadAd must run
 * first: it builds a request from the configured slot ID and registers this object as the load
 * listener. On load, the Bigo ad gets this object as its interaction listener, and
 * loadCallback.onSuccess returns the callback that later Bigo events are forwarded to. Load errors
 * go to loadCallback.onFailure. showAd then displays the stored ad, and show-time errors reach
 * adCallback as failed-to-show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.ads.mediation.bigoads.BigoAdsUtils;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public class BigoRewardedAd implements MediationRewardedAd, AdLoadListener<RewardVideoAd>, RewardAdInteractionListener {

    private final MediationRewardedAdConfiguration adConfiguration;
    private final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;

    private RewardVideoAd ad;
    private MediationRewardedAdCallback adCallback;
    /**
     * Makes reportAdClicked go out at most once per instance, even if Bigo reports several clicks.
     */
    private boolean clickReported = false;

    public BigoRewardedAd(MediationRewardedAdConfiguration adConfiguration,
                          MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
    }

    public void loadAd() {
        final String slotId = BigoAdsUtils.getSlotId(adConfiguration);
        // An empty or null slot ID fails the load at once, and no Bigo request is made.
        if (TextUtils.isEmpty(slotId)) {
            loadCallback.onFailure("Ad Unit ID is empty.");
            return;
        }

        final RewardVideoAdRequest request = new RewardVideoAdRequest.Builder()
                .withSlotId(slotId)
                .build();
        final RewardVideoAdLoader loader = new RewardVideoAdLoader.Builder()
                .withAdLoadListener(this)
                .build();
        // Results come back through onAdLoaded or onError on this object.
        loader.loadAd(request);
    }

    @Override
    public void onAdLoaded(@NonNull final RewardVideoAd rewardVideoAd) {
        BigoAdsUtils.logDebug("Bigo reward video ad loaded.");
        this.ad = rewardVideoAd;
        // The listener is set before onSuccess so that events during show reach this adapter.
        // adCallback stays null until onSuccess returns, and each forwarding method checks for
        // that.
        this.ad.setAdInteractionListener(this);
        adCallback = loadCallback.onSuccess(this);
    }

    @Override
    public void onAdClicked() {
        BigoAdsUtils.logDebug("Bigo reward video ad clicked.");
        if (adCallback != null && !clickReported) {
            clickReported = true;
            adCallback.reportAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        BigoAdsUtils.logDebug("Bigo reward video ad closed.");
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
    }

    @Override
    public void onAdImpression() {
        BigoAdsUtils.logDebug("Bigo reward video ad impression.");
        if (adCallback != null) {
            adCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        BigoAdsUtils.logDebug("Bigo reward video ad opened.");
        if (adCallback != null) {
            // Opening is also reported to mediation as the video start, since no other method here
            // calls onVideoStart.
            adCallback.onAdOpened();
            adCallback.onVideoStart();
        }
    }

    @Override
    public void onAdRewarded() {
        BigoAdsUtils.logDebug("Bigo reward video ad rewarded.");
        if (adCallback != null) {
            // The reward is reported after the video is marked complete, using a DefaultRewardItem
            // built with no arguments.
            adCallback.onVideoComplete();
            final DefaultRewardItem item = new DefaultRewardItem();
            adCallback.onUserEarnedReward(item);
        }
    }

    @Override
    public void onError(@NonNull final AdError adError) {
        final com.google.android.gms.ads.AdError adMobError = BigoAdsUtils.convertAdError(adError);
        BigoAdsUtils.logError("Bigo reward video ad error: " + adMobError);
        if (loadCallback != null) {
            loadCallback.onFailure(adMobError);
        }
    }

    @Override
    public void showAd(Context context) {
        BigoAdsUtils.logDebug("Bigo reward video ad shown.");
        if (ad != null) {
            // The Activity overload is used only when the context is an Activity. Otherwise, or if
            // that overload is missing at run time, the no-argument show is used. A null ad makes
            // this a no-op.
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            if (activity != null) {
                try {
                    ad.show(activity);
                } catch (NoSuchMethodError e) {
                    // Older SDK versions lack the Activity overload
                    e.printStackTrace();
                    ad.show();
                }
            } else {
                ad.show();
            }
        }
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        if (adCallback != null) {
            adCallback.onAdFailedToShow(BigoAdsUtils.convertAdError(adError));
        }
    }
}
