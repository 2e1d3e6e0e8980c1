/*
 * Translates ad state changes into calls on a MediationBannerListener, passing the stored adapter
 * with each call so the listener knows which banner the event came from.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;

/**
 * Bridge that forwards ad events to the matching methods of a
 * {@link MediationBannerListener} object.
 */
public class UnityBannerListenerBridge implements AdStateListener {

    final MediationBannerListener listener;
    final MediationBannerAdapter adapter;

    /**
     * Both references are kept as given; the listener may be null, which onAdStateChanged handles.
     */
    public UnityBannerListenerBridge(MediationBannerListener listener, MediationBannerAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onAdStateChanged(com.google.ads.mediation.unity.O0O0O0O.O0O0O0O00 state) {
        // A null listener turns every state change into a no-op.
        if (listener == null) {
            return;
        }

        switch (state) {
            case LOADED:
                listener.onAdLoaded(adapter);
                break;
            case OPENED:
                listener.onAdOpened(adapter);
                break;
            case CLICKED:
                listener.onAdClicked(adapter);
                break;
            case CLOSED:
                listener.onAdClosed(adapter);
                break;
            case LEFT_APPLICATION:
                listener.onAdLeftApplication(adapter);
                break;
            // States with no matching listener method are dropped without any call.
            default:
                break;
        }
    }
}
