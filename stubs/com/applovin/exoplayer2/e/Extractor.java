// Stand-in for AppLovin's bundled ExoPlayer extractor type; not served. Type only.
package com.applovin.exoplayer2.e;

public interface Extractor {
}
