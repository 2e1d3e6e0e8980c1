package unnamed;

import static unnamed.Checks.checkNotNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/*
 * Time limiter that enforces no timeout: every operation runs immediately in the calling thread.
 */
@ThreadSafe
@Beta
@Documented2
@Retention2
public final class ImmediateTimeLimiter implements TimeLimiter {

  @Override
  public <T> T newProxy(T target, Class<T> interfaceType, long timeoutDuration, TimeUnit timeoutUnit) {
    checkNotNull(target);
    checkNotNull(interfaceType);
    checkNotNull(timeoutUnit);
    return target;
  }

  @Override
  public void execute(Runnable command, long timeoutDuration, TimeUnit timeoutUnit) {
    runWithTimeout(command, timeoutDuration, timeoutUnit);
  }

  @Nullable2
  @Override
  public <T> T callWithTimeout(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit)
      throws ExecutionException {
    checkNotNull(callable);
    checkNotNull(timeoutUnit);
    try {
      return callable.call();
    } catch (RuntimeException e) {
      throw new UncheckedWrapper(e);
    } catch (Exception e) {
      throw new ExecutionException(e);
    } catch (Error e) {
      throw new ErrorWrapper(e);
    } catch (Throwable e) {
      throw new ExecutionException(e);
    }
  }

  @Nullable2
  @Override
  public <T> T callWithTimeoutUnwrapped(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit)
      throws ExecutionException {
    return callWithTimeout(callable, timeoutDuration, timeoutUnit);
  }

  @Override
  public void runWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit) {
    checkNotNull(runnable);
    checkNotNull(timeoutUnit);
    try {
      runnable.run();
    } catch (RuntimeException e) {
      throw new UncheckedWrapper(e);
    } catch (Error e) {
      throw new ErrorWrapper(e);
    } catch (Throwable e) {
      throw new UncheckedWrapper(e);
    }
  }
}
