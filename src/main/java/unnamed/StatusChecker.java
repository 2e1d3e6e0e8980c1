/*
 * Tracks activity lifecycles for the whole app through one instance, which registers itself with
 * the Application on the first getInstance call. A count of started activities is turned into
 * foreground and background events for the registered callbacks. The most recently created or
 * resumed activity is held weakly as the current one. Callbacks live in a copy-on-write list, so
 * callbacks can be added while events are being dispatched.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Watches the app's activities (registered on first use): tells callbacks when the app goes to the foreground or
// background and when an activity resumes, and knows the current (top) activity.
public class StatusChecker implements Application.ActivityLifecycleCallbacks {

    public interface ActivityCallback {
        void onActivityChanged(boolean isForeground, WeakReference<Activity> activityRef);

        void onActivityResumed(WeakReference<Activity> activityRef);
    }

    private static StatusChecker instance;
    private final List<ActivityCallback> callbacks = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> currentActivity;
    /**
     * Activities started but not yet stopped; 0 means the app is in the background.
     */
    private int startedCount;

    private StatusChecker(Context context) {
        Context app = context.getApplicationContext();
        // If the application context is not an Application, nothing is registered and no events
        // arrive.
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
        }
    }

    public static synchronized StatusChecker getInstance(Context context) {
        if (instance == null) {
            instance = new StatusChecker(context);
        }
        return instance;
    }

    public static Activity getTopActivity(Application application) {
        return getInstance(application).getCurrentActivity();
    }

    public Activity getCurrentActivity() {
        // The weak reference lets the activity be collected, and a collected one reads as null.
        return currentActivity != null ? currentActivity.get() : null;
    }

    public void addCallback(ActivityCallback callback) {
        // Null and already added callbacks are ignored.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the step from zero to one started activity reports foreground, so moving between
        // activities sends no event.
        if (startedCount == 1) {
            WeakReference<Activity> ref = new WeakReference<>(activity);
            for (ActivityCallback callback : callbacks) {
                callback.onActivityChanged(true, ref);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        for (ActivityCallback callback : callbacks) {
            callback.onActivityResumed(currentActivity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count from dropping below zero.
        if (startedCount > 0) {
            startedCount--;
        }
        // Background is reported when the last started activity stops.
        if (startedCount == 0) {
            WeakReference<Activity> ref = new WeakReference<>(activity);
            for (ActivityCallback callback : callbacks) {
                callback.onActivityChanged(false, ref);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is still the current one, so a newer activity
        // stored on resume is kept.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity = null;
        }
    }
}
