// Stand-in for AppLovin's bundled ExoPlayer ExtractorsFactory; not served. The two members the code implements.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors();

    Extractor[] createExtractors(Uri uri, Map map);
}
