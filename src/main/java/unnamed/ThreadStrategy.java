/*
 * Abstract hooks for running work on a thread: wrapping and delayed posting of runnables,
 * start/resume/pause/stop callbacks, attaching a thread, and two nanosecond clocks.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class ThreadStrategy {
    @NotNull
    public abstract Runnable wrapRunnable(@NotNull Runnable runnable);

    public abstract void postDelayed(@NotNull Object runnable, long delayInMilliseconds);

    public abstract void onStart();

    public abstract void onResume();

    public abstract void attachThread(@NotNull Thread thread);

    public abstract void onPause();

    public abstract void onStop();

    public abstract long getElapsedNanos();

    public abstract long getTimeNanos();
}
