/*
 * Implements TimeLimiter with no time limit at all: calls run at once in the calling thread, and
 * the timeout arguments are only null-checked, never used. newProxy returns the target itself, and
 * the uninterruptible variants forward to the plain ones. Failures are rewrapped in the exception
 * types that TimeLimiter callers expect.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.TimeLimiter;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import javax.annotation.concurrent.ThreadSafe;

import static com.google.common.base.Preconditions.checkNotNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/*
 * Time limiter that enforces no timeout: every operation runs immediately in the calling thread.
 */
@ThreadSafe
@Beta
@GwtIncompatible
public final class ImmediateTimeLimiter implements TimeLimiter {

  /**
   * The timeout is ignored, so calls through the returned object are direct calls on the target.
   */
  @Override
  public <T> T newProxy(T target, Class<T> interfaceType, long timeoutDuration, TimeUnit timeoutUnit) {
    checkNotNull(target);
    checkNotNull(interfaceType);
    checkNotNull(timeoutUnit);
    return target;
  }

  @Override
  public void runUninterruptiblyWithTimeout(Runnable command, long timeoutDuration, TimeUnit timeoutUnit) {
    runWithTimeout(command, timeoutDuration, timeoutUnit);
  }

  @CanIgnoreReturnValue
  @Override
  public <T> T callWithTimeout(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit)
      throws ExecutionException {
    checkNotNull(callable);
    checkNotNull(timeoutUnit);
    try {
      // RuntimeException has to be caught before Exception because it is a subclass of it. Other
      // checked exceptions become ExecutionException, and Errors become ExecutionError.
      return callable.call();
    } catch (RuntimeException e) {
      throw new UncheckedExecutionException(e);
    } catch (Exception e) {
      throw new ExecutionException(e);
    } catch (Error e) {
      throw new ExecutionError(e);
    } catch (Throwable e) {
      throw new ExecutionException(e);
    }
  }

  @CanIgnoreReturnValue
  @Override
  public <T> T callUninterruptiblyWithTimeout(Callable<T> callable, long timeoutDuration, TimeUnit timeoutUnit)
      throws ExecutionException {
    // Nothing waits on another thread here, so there is no interruption to defer and the plain
    // call is enough.
    return callWithTimeout(callable, timeoutDuration, timeoutUnit);
  }

  @Override
  public void runWithTimeout(Runnable runnable, long timeoutDuration, TimeUnit timeoutUnit) {
    checkNotNull(runnable);
    checkNotNull(timeoutUnit);
    try {
      // A Runnable cannot throw checked exceptions, so the last catch only sees other Throwable
      // subclasses, and it wraps them unchecked.
      runnable.run();
    } catch (RuntimeException e) {
      throw new UncheckedExecutionException(e);
    } catch (Error e) {
      throw new ExecutionError(e);
    } catch (Throwable e) {
      throw new UncheckedExecutionException(e);
    }
  }
}
