package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.lorbevel.component.BlueWorker;

import java.util.concurrent.TimeUnit;

/** Schedules the periodic wake of the app ({@link BlueWorker}, every 15 minutes, once per install). */
public class WakeScheduler {
    private static final long INTERVAL_MINUTES = 15;
    private static volatile WakeScheduler sInstance;

    private final Context mContext;

    private WakeScheduler(Context context) {
        mContext = context.getApplicationContext();
    }

    public static WakeScheduler getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WakeScheduler.class) {
                if (sInstance == null) {
                    sInstance = new WakeScheduler(context);
                }
            }
        }
        return sInstance;
    }

    public void start() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(BlueWorker.class, INTERVAL_MINUTES, TimeUnit.MINUTES).build();
        WorkManager.getInstance(mContext).enqueueUniquePeriodicWork(BlueWorker.class.getName(), ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /** Called by the launcher activity; schedules the wake as {@link #start()} does (it keeps an existing schedule). */
    public void register(Activity activity) {
        start();
    }
}
