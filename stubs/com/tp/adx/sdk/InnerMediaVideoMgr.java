// Stand-in for TradPlus's inner media video manager; not served. Only the fields the code reads (obfuscated names kept).
package com.tp.adx.sdk;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.vast.VastVideoConfig;
import com.tradplus.ads.base.common.TPVideoAdPlayer;

public class InnerMediaVideoMgr {
    public TPInnerAdListener e;
    public VastVideoConfig k;
    public TPVideoAdPlayer n;
    public Object A;
}
