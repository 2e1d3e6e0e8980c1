// Stand-in for Google Mobile Ads' MediationBannerAdapter; not served. Type only.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdapter {
}
