// Stand-in for TradPlus's VAST fractional progress tracker; not served. Only the called members.
package com.tp.vast;

public class VastFractionalProgressTracker extends VastTracker {
    public float getTrackingFraction() {
        return 0f;
    }
}
