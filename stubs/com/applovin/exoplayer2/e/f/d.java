// Stand-in for an extractor list of AppLovin's bundled ExoPlayer (obfuscated name kept); not served: no extractors.
package com.applovin.exoplayer2.e.f;

import com.applovin.exoplayer2.e.Extractor;

public class d {
    public static Extractor[] O0O0O0O() {
        return new Extractor[0];
    }
}
