// Stand-in for Mintegral's interstitial listener; not served. Type only (never called).
package com.mbridge.msdk.newinterstitial.out;

public interface NewInterstitialWithCodeListener {
}
