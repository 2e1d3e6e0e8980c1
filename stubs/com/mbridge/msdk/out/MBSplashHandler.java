// Stand-in for Mintegral's splash handler; not served: no fill, nothing is shown, listeners are never called.
package com.mbridge.msdk.out;

import android.view.ViewGroup;

import org.json.JSONObject;

public class MBSplashHandler {
    public MBSplashHandler(String placementId, String adUnitId, boolean canSkip, int countDownSeconds) {
    }

    public void show(ViewGroup group, String bidToken) {
    }

    public void show(ViewGroup group) {
    }

    public void preLoadByToken(String token) {
    }

    public void preLoad() {
    }

    public void setExtraInfo(JSONObject extraInfo) {
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
    }

    public void setSplashLoadListener(MBSplashLoadWithCodeListener listener) {
    }

    public void onDestroy() {
    }
}
