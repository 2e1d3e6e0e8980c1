// Stand-in for Google Mobile Ads' NativeAdOptions (mediation host); not served. Type only.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
}
