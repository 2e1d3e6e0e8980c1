/*
 * Runnable that reports the finished clean back to the task's fragment, passing along the task's
 * byte count to onCleanFinished.
 */
package unnamed;

class CleanFinishedRunnable implements Runnable {
    final CleanTask task;

    CleanFinishedRunnable(CleanTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.fragment.onCleanFinished(task.bytes);
    }
}
