// Stand-in for Google Mobile Ads' InitializationCompleteCallback (mediation host); not served. Only the called members.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();
}
