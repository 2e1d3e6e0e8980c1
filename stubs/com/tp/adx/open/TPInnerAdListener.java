// Stand-in for TradPlus's inner ad listener; not served. Only the called members.
package com.tp.adx.open;

public class TPInnerAdListener {
    public void onSkip() {
    }

    public void onVideoEnd() {
    }
}
