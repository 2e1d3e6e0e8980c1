// Stand-in for Mintegral's splash show listener; not served. Type only (never called).
package com.mbridge.msdk.out;

public interface MBSplashShowListener {
}
