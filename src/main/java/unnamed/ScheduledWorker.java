package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker extends Scheduler.Worker implements Disposable {

    volatile boolean disposed;

    private final ScheduledExecutorService executor;

    public ScheduledWorker(ThreadFactory threadFactory) {
        executor = ScheduledExecutors.create(threadFactory);
    }

    @Override
    @NonNull2
    public Disposable schedule(@NonNull2 Runnable run) {
        return scheduleWithDelay(run, 0L, null);
    }

    @Override
    @NonNull2
    public Disposable scheduleWithDelay(@NonNull2 Runnable run, long delay, @NonNull2 TimeUnit unit) {
        if (disposed) {
            return Disposables.INSTANCE;
        }

        return scheduleActual(run, delay, unit, null);
    }

    public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = RxPlugins2.onSchedule(run);
        if (period <= 0L) {
            ScheduledRunnable task = new ScheduledRunnable(decoratedRun, executor);

            Future<?> f;
            try {
                if (initialDelay <= 0) {
                    f = executor.submit(task);
                }
                else {
                    f = executor.schedule(task, initialDelay, unit);
                }

                task.setFuture(f);

                return task;
            } catch (RejectedExecutionException ex) {
                RxPlugins2.onError(ex);
                return Disposables.INSTANCE;
            }
        }

        PeriodicTask task = new PeriodicTask(decoratedRun);
        try {
            Future<?> f = executor.scheduleAtFixedRate(task, initialDelay, period, unit);

            task.setFuture(f);

            return task;
        } catch (RejectedExecutionException ex) {
            RxPlugins2.onError(ex);
            return Disposables.INSTANCE;
        }
    }

    @NonNull2
    public ScheduledDirectTask scheduleActual(Runnable run, long delayTime, @NonNull2 TimeUnit unit, @Nullable TaskRegistry parent) {
        Runnable decoratedRun = RxPlugins2.onSchedule(run);

        ScheduledDirectTask runnable = new ScheduledDirectTask(decoratedRun, parent);

        if (parent != null) {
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
            runnable.setFuture(f);
        } catch (RejectedExecutionException ex) {
            if (parent != null) {
                parent.remove(runnable);
            }
            RxPlugins2.onError(ex);
        }

        return runnable;
    }


    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        final SingleScheduledTask task = new SingleScheduledTask(RxPlugins2.onSchedule(run));

        Future<?> future;

        try {
            if (delay <= 0L) {
                future = executor.submit(task);
            } else {
                future = executor.schedule(task, delay, unit);
            }
            task.setFuture(future);
        } catch (RejectedExecutionException ex) {
            RxPlugins2.onError(ex);
            return Disposables.INSTANCE;
        }
        return task;
    }

    public void shutdown() {
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }

    // 实现 Disposable 接口的方法，表示不再接收任务
    @Override
    public void dispose() {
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
