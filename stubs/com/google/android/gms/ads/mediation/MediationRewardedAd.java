// Stand-in for Google Mobile Ads' MediationRewardedAd (mediation host); not served. Only the called members.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
