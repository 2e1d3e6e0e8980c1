/*
 * Re-applies sticky immersive flags to the given view whenever the system brings the navigation
 * bar back.
 */
package unnamed;

import android.view.View;

import com.tp.adx.sdk.util.Utils;
import com.tradplus.ads.common.Preconditions;

import java.util.concurrent.atomic.AtomicLong;

public class ImmersiveUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    public ImmersiveUiListener(View view) {
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A cleared hide-navigation bit means the bars have reappeared, e.g. after a swipe;
        // otherwise nothing is done.
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            View target = view;
            AtomicLong counter = Utils.a;
            Preconditions.checkNotNull(target);
            // sticky immersive mode: stable layout, hidden status and navigation bars
            target.setSystemUiVisibility(4870);
        }
    }
}
