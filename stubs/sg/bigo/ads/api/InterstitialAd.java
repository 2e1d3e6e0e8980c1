// Stand-in for the Bigo Ads SDK's InterstitialAd; not served. Only the called members.
package sg.bigo.ads.api;

import android.app.Activity;

public interface InterstitialAd extends Ad {
    void show();

    void show(Activity activity);
}
