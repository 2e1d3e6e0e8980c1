/*
 * Runs Rx tasks on one executor built from the given thread factory, passing each through the
 * RxJavaPlugins schedule hook first. The schedule methods refuse new work once the shared volatile
 * disposed flag is set, and scheduleActual can register a task with a parent container. shutdown
 * lets queued work finish while dispose stops it at once; either one closes the worker for good.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.internal.schedulers.SchedulerPoolFactory;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker extends Scheduler.Worker implements Disposable {

    /**
     * Volatile so a dispose on one thread is seen by schedule calls on others.
     */
    volatile boolean disposed;

    private final ScheduledExecutorService executor;

    public ScheduledWorker(ThreadFactory threadFactory) {
        executor = SchedulerPoolFactory.create(threadFactory);
    }

    @Override
    @NonNull
    public Disposable schedule(@NonNull Runnable run) {
        // A null unit is harmless here because a zero delay takes the submit branch and never
        // reaches executor.schedule.
        return schedule(run, 0L, null);
    }

    @Override
    @NonNull
    public Disposable schedule(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        return scheduleActual(run, delay, unit, null);
    }

    public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        // A zero or negative period means no repeat: the task runs once, at once or after
        // initialDelay.
        if (period <= 0L) {
            ScheduledRunnable task = new ScheduledRunnable(decoratedRun, null);

            Future<?> f;
            try {
                if (initialDelay <= 0) {
                    f = executor.submit((Callable<Object>) task);
                }
                else {
                    f = executor.schedule((Callable<Object>) task, initialDelay, unit);
                }

                task.setFuture(f);

                return task;
            } catch (RejectedExecutionException ex) {
                // A shut-down executor rejects the task; the error goes to the global Rx handler
                // and the caller gets a disposable that does nothing.
                RxJavaPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(decoratedRun);
        try {
            // Fixed rate: runs are spaced from the first start, e.g. initialDelay 0 and period 5
            // seconds start at 0, 5, 10.
            Future<?> f = executor.scheduleAtFixedRate(task, initialDelay, period, unit);

            task.setFuture(f);

            return task;
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    @NonNull
    public ScheduledRunnable scheduleActual(Runnable run, long delayTime, @NonNull TimeUnit unit, @Nullable DisposableContainer parent) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable runnable = new ScheduledRunnable(decoratedRun, parent);

        if (parent != null) {
            // add fails when the parent is already disposed; the task is then returned without
            // being scheduled.
            if (!parent.add(runnable)) {
                return runnable;
            }
        }

        Future<?> f;
        try {
            if (delayTime <= 0) {
                f = executor.submit((Callable) runnable);
            } else {
                f = executor.schedule((Callable) runnable, delayTime, unit);
            }
            // Attaching the future lets disposing the returned runnable cancel the queued or
            // running work.
            runnable.setFuture(f);
        } catch (RejectedExecutionException ex) {
            if (parent != null) {
                // Undo the registration so the parent does not hold a task that will never run.
                parent.remove(runnable);
            }
            RxJavaPlugins.onError(ex);
        }

        return runnable;
    }


    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        final ScheduledDirectTask task = new ScheduledDirectTask(RxJavaPlugins.onSchedule(run));

        Future<?> future;

        try {
            if (delay <= 0L) {
                future = executor.submit(task);
            } else {
                future = executor.schedule(task, delay, unit);
            }
            task.setFuture(future);
        } catch (RejectedExecutionException ex) {
            RxJavaPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
        return task;
    }

    public void shutdown() {
        if (!disposed) {
            disposed = true;
            // Already queued tasks still run, but no new ones are accepted.
            executor.shutdown();
        }
    }

    // 实现 Disposable 接口的方法，表示不再接收任务
    @Override
    public void dispose() {
        // Unlike shutdown, shutdownNow interrupts running tasks and drops queued ones; a second
        // call does nothing.
        if (!disposed) {
            disposed = true;
            executor.shutdownNow(); // 立即停止未完成的任务
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
