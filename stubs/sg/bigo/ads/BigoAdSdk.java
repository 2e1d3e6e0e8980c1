// Stand-in for the Bigo Ads SDK's entry point; not served. Initialisation reports complete; no ad ever fills.
package sg.bigo.ads;

import android.content.Context;
import sg.bigo.ads.api.AdConfig;

public class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        if (listener != null) {
            listener.onInitialized();
        }
    }
}
