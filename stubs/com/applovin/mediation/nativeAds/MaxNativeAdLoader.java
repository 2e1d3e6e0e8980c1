// Stand-in for AppLovin MAX's MaxNativeAdLoader; not served. No fill: a load ends in the listener's onNativeAdLoadFailed.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

/**
 * loadAd reports no fill synchronously with a new error object each call, and render always
 * returns false, unlike AppLovin MAX, which fetches native ads and renders them into the view.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setPlacement(String placement) {
    }

    public void loadAd() {
        if (listener != null) {
            listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
                @Override
                public int getCode() {
                    return 204;
                }

                @Override
                public String getMessage() {
                    return "No fill";
                }
            });
        }
    }

    public boolean render(MaxNativeAdView nativeAdView, MaxAd ad) {
        return false;
    }
}
