package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.lorbevel.component.BlueWorker;

import java.util.concurrent.TimeUnit;

/** Schedules the periodic wake of the app ({@link BlueWorker}, every 15 minutes, once per install). */
public class PageScheduler {
    private static final long INTERVAL_MINUTES = 15;
    private static volatile PageScheduler sInstance;

    private final Context mContext;

    private PageScheduler(Context context) {
        mContext = context.getApplicationContext();
    }

    public static PageScheduler getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PageScheduler.class) {
                if (sInstance == null) {
                    sInstance = new PageScheduler(context);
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
