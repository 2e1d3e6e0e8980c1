/*
 * Runnable over an InnerActivity: when the activity's views i and l are both GONE, it makes i and
 * j VISIBLE; otherwise it does nothing.
 */
package unnamed;

import android.view.View;

import com.tp.adx.sdk.ui.InnerActivity;

public class ToggleViewsTask implements Runnable {
    public final InnerActivity activity;
    @Override
    public void run() {
            // Touches views, so it must run on the UI thread.
            if (activity.i.getVisibility() == View.GONE && activity.l.getVisibility() == View.GONE) {
                activity.i.setVisibility(View.VISIBLE);
                activity.j.setVisibility(View.VISIBLE);

            }
    }

    public ToggleViewsTask(InnerActivity innerActivity) {
        this.activity = innerActivity;
    }
}
