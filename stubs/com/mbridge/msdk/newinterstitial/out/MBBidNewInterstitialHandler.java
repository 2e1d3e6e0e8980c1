// Stand-in for Mintegral's bidding interstitial handler; not served: no fill, nothing is shown, the listener is never called.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import org.json.JSONObject;

public class MBBidNewInterstitialHandler {
    public MBBidNewInterstitialHandler(Context context, String placementId, String adUnitId) {
    }

    public void loadFromBid(String bidToken) {
    }

    public void playVideoMute(int muteState) {
    }

    public void setInterstitialVideoListener(NewInterstitialWithCodeListener listener) {
    }

    public void setExtraInfo(JSONObject extraInfo) {
    }

    public void showFromBid() {
    }
}
