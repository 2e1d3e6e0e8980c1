// Stand-in for Google Mobile Ads' MediationAdLoadCallback (mediation host); not served. Only the called members.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);

    void onFailure(AdError error);

    void onFailure(String error);
}
