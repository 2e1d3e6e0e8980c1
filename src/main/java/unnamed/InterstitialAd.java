/*
 * Methods for an interstitial ad: set it up with placement and unit ids, set its SDK listener and
 * its mute state, then load it and show it.
 */
package unnamed;

import android.content.Context;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialWithCodeListener;

// A Mintegral interstitial as MintegralAdFactory wraps it.
public interface InterstitialAd {
    void init(Context context, String placementId, String adUnitId);

    void playVideoMute(int muteState);

    void setListener(NewInterstitialWithCodeListener listener);

    void show();

    void load();
}
