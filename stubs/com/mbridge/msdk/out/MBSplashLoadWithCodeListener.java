// Stand-in for Mintegral's splash load listener; not served. Type only (never called).
package com.mbridge.msdk.out;

public interface MBSplashLoadWithCodeListener {
}
