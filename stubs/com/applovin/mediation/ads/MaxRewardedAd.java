// Stand-in for AppLovin MAX's MaxRewardedAd; not served. No fill: a load ends in the listener's onAdLoadFailed; never ready, nothing shows.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * loadAd reports no fill synchronously and isReady is always false, unlike AppLovin MAX;
 * getInstance also builds a new object on every call, where MAX reuses one per ad unit.
 */
public class MaxRewardedAd {
    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, NoFill.ERROR);
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(String placement) {
    }
}
