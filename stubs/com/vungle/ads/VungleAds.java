// Stand-in for the Vungle SDK's entry point (VungleAds.Companion); not served. Init reports complete; no bidding token.
package com.vungle.ads;

import android.content.Context;

public class VungleAds {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private boolean initialized;

        public void init(Context context, String appId, InitializationListener listener) {
            initialized = true;
            if (listener != null) {
                listener.onSuccess();
            }
        }

        public String getBiddingToken(Context context) {
            return null;
        }

        public String getSdkVersion() {
            return "";
        }

        public boolean isInitialized() {
            return initialized;
        }
    }
}
