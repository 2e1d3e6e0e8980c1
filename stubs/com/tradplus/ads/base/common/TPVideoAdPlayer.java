// Stand-in for TradPlus's video ad player; not served. Only the called members.
package com.tradplus.ads.base.common;

public class TPVideoAdPlayer {
    public void stopAd(Object ad) {
    }

    public void release() {
    }
}
