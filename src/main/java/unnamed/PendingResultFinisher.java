/*
 * Ties a broadcast's PendingResult to a FinishTimeoutTask scheduled 9 seconds after construction,
 * and finishes the result at most once.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class PendingResultFinisher {

    private final BroadcastReceiver.PendingResult pendingResult;
    final Intent intent;
    private final ScheduledFuture<?> timeoutTask;
    /**
     * Guarded by this object's lock; once set, finishOnce does nothing.
     */
    private boolean finished = false;

    PendingResultFinisher(Intent intent, BroadcastReceiver.PendingResult pendingResult,
                          ScheduledExecutorService scheduler) {
        this.intent = intent;
        this.pendingResult = pendingResult;
        this.timeoutTask =
                scheduler.schedule(new FinishTimeoutTask(this, intent), 9000, TimeUnit.MILLISECONDS);
    }

    final synchronized void finishOnce() {
        if (!finished) {
            pendingResult.finish();
            // false lets an already running timeout task complete rather than interrupting it.
            timeoutTask.cancel(false);
            finished = true;
        }
    }
}
