// Stand-in for Google Mobile Ads' CustomEventListener (mediation host); not served. Only the called members.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;

public interface CustomEventListener {
    void onAdClicked();

    void onAdClosed();

    void onAdOpened();

    void onAdFailedToLoad(AdError error);
}
