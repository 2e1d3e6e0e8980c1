// Stand-in for TradPlus's VAST video config; not served: no trackers, no companions.
package com.tp.vast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class VastVideoConfig {
    /**
     * Each getter returns a new empty collection, unlike the real config, which returns the
     * trackers it parsed.
     */
    public ArrayList<VastAbsoluteProgressTracker> getAbsoluteTrackers() {
        return new ArrayList<>();
    }

    public ArrayList<VastFractionalProgressTracker> getFractionalTrackers() {
        return new ArrayList<>();
    }

    public ArrayList<VastTracker> getCompleteTrackers() {
        return new ArrayList<>();
    }

    public ArrayList<VastTracker> getSkipTrackers() {
        return new ArrayList<>();
    }

    public ArrayList<VastTracker> getPauseTrackers() {
        return new ArrayList<>();
    }

    public ArrayList<VastTracker> getResumeTrackers() {
        return new ArrayList<>();
    }

    public Set<VastCompanionAdConfig> getVastCompanionAdConfigs() {
        return new HashSet<>();
    }
}
