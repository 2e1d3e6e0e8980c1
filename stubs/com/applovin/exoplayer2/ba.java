// Stand-in for a type of AppLovin's bundled ExoPlayer (obfuscated name kept as the code names it); not served. Type only.
package com.applovin.exoplayer2;

public class ba {
}
