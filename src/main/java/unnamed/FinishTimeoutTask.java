package unnamed;

import android.content.Intent;

/**
 * Runs when a pending broadcast result has waited its full timeout: finishes it, so the broadcast is released even if
 * the work for the intent never reported back.
 */
final class FinishTimeoutTask implements Runnable {
    private final PendingResultFinisher finisher;

    FinishTimeoutTask(PendingResultFinisher finisher, Intent intent) {
        this.finisher = finisher;
    }

    @Override
    public void run() {
        finisher.finishOnce();
    }
}
