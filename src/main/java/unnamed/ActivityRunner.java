package unnamed;

import android.app.Activity;

/** Runs an action once the activity's window has been laid out. */
public class ActivityRunner {

    public static void run(Activity activity, Runnable action) {
        activity.getWindow().getDecorView().post(action);
    }
}
