/*
 * Handles a click on a video ad's skip control. It first sends skip notifications through
 * VastNotifier, then stops and releases the TPVideoAdPlayer held by videoMgr if there is one, and
 * finally calls onSkip and then onVideoEnd on the ad listener if it is set.
 */
package unnamed;

import android.view.View;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.InnerMediaVideoMgr;
import com.tradplus.ads.base.common.TPVideoAdPlayer;

public class SkipButtonListener implements View.OnClickListener {

    public final InnerMediaVideoMgr videoMgr;

    public SkipButtonListener(InnerMediaVideoMgr videoMgr) {
        this.videoMgr = videoMgr;
    }

    @Override
    public void onClick(View v) {
        VastNotifier.getInstance().sendSkipNotifications(videoMgr.k);
        TPVideoAdPlayer player = videoMgr.n;
        if (player != null) {
            player.stopAd(videoMgr.A);
            videoMgr.n.release();
        }

        TPInnerAdListener listener = videoMgr.e;
        if (listener != null) {
            listener.onSkip();
            videoMgr.e.onVideoEnd();
        }
    }
}
