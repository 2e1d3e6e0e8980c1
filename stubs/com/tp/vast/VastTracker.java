// Stand-in for TradPlus's VAST tracker (com.tp.vast); not served. Only the called member.
package com.tp.vast;

public class VastTracker {
    public String getContent() {
        return null;
    }
}
