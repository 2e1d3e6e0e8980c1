// Stand-in for TradPlus's VAST manager; not served. Only the called member.
package com.tp.vast;

public class VastManager {
    public static String getVastNetworkMediaUrl(VastVideoConfig config) {
        return null;
    }
}
