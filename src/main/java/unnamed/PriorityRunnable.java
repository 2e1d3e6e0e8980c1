/*
 * Wraps a task so the thread running it first drops to Android's background priority, then runs
 * the task.
 */
package unnamed;

class PriorityRunnable implements Runnable{
    final NamedThreadFactory threadFactory;
    final Runnable runnable;
    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }

    PriorityRunnable(NamedThreadFactory threadFactory,Runnable runnable){
        this.threadFactory=threadFactory;
        this.runnable=runnable;
    }
}
