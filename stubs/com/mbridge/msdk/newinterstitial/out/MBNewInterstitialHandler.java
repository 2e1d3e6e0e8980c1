// Stand-in for Mintegral's interstitial handler; not served: no fill, nothing is shown, the listener is never called.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBNewInterstitialHandler {
    public MBNewInterstitialHandler(Context context, String placementId, String adUnitId) {
    }

    public void playVideoMute(int muteState) {
    }

    public void setInterstitialVideoListener(NewInterstitialWithCodeListener listener) {
    }

    public void show() {
    }

    public void load() {
    }
}
