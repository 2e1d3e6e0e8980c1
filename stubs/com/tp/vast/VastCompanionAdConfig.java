// Stand-in for TradPlus's VAST companion ad config; not served: no trackers.
package com.tp.vast;

import java.util.ArrayList;
import java.util.List;

public class VastCompanionAdConfig {
    public List<VastTracker> getClickTrackers() {
        return new ArrayList<>();
    }

    public List<VastTracker> getCreativeViewTrackers() {
        return new ArrayList<>();
    }
}
