/*
 * Bidding interstitial as used here: init with placement and unit ids, set a listener and extra
 * info, load with a bid token, then show the loaded ad; playVideoMute sets the mute state.
 */
package unnamed;

import android.content.Context;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialWithCodeListener;

import org.json.JSONObject;

// A Mintegral bidding interstitial as MintegralAdFactory wraps it.
public interface BidInterstitialAd {
    void init(Context context, String placementId, String adUnitId);

    void loadFromBid(String bidToken);

    void playVideoMute(int muteState);

    void setListener(NewInterstitialWithCodeListener listener);

    void setExtraInfo(JSONObject jsonObject);

    void showFromBid();
}
