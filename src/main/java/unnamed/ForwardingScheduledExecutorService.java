/*
 * Passes every scheduling call to a wrapped ScheduledExecutorService after running the task
 * through wrapTask, which is inherited from ForwardingExecutorService. The same delegate is handed
 * to the superclass and also kept here with its scheduled type. The four schedule methods are
 * final, so subclasses can change behaviour only through wrapTask.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A scheduled executor service that wraps each task before passing it on to the delegate.
 */
@ThreadSafe
@Documented2
@Retention2
abstract class ForwardingScheduledExecutorService extends ForwardingExecutorService
    implements ScheduledExecutorService {

  final ScheduledExecutorService delegate;

  protected ForwardingScheduledExecutorService(ScheduledExecutorService delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public final ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
    return delegate.schedule(wrapTask(command), delay, unit);
  }

  @Override
  public final <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
    return delegate.schedule(wrapTask(callable), delay, unit);
  }

  @Override
  public final ScheduledFuture<?> scheduleAtFixedRate(
      Runnable command, long initialDelay, long period, TimeUnit unit) {
    // The task is wrapped once, so the delegate reruns that same wrapped Runnable on every period.
    return delegate.scheduleAtFixedRate(wrapTask(command), initialDelay, period, unit);
  }

  @Override
  public final ScheduledFuture<?> scheduleWithFixedDelay(
      Runnable command, long initialDelay, long delay, TimeUnit unit) {
    return delegate.scheduleWithFixedDelay(wrapTask(command), initialDelay, delay, unit);
  }
}
