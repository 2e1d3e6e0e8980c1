/*
 * Each subscription wraps the downstream in a DisposeObserver, which the upstream sees as its
 * observer and the downstream sees as its disposable. The observer's own AtomicInteger value is a
 * once-flag. Whichever of dispose, onSuccess or onError reaches disposeOnce first flips it from 0
 * to 1 and runs the action, and later calls do nothing.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Calls a callback once when the upstream calls onError or onSuccess or the downstream disposes the flow.
 *
 * @param <T> the value type
 */
public final class SingleDoOnDispose<T> extends Single<T> {
  final SingleSource<T> source;
  final Action onDispose;

  public SingleDoOnDispose(SingleSource<T> source, Action onDispose) {
    this.source = source;
    this.onDispose = onDispose;
  }

  @Override
  protected void subscribeActual(SingleObserver<? super T> downstream) {
    DisposeObserver<T> dd = new DisposeObserver<T>(downstream, onDispose);
    source.subscribe(dd);
  }

  static final class DisposeObserver<T> extends AtomicInteger implements SingleObserver<T>, Disposable {

    private static final long serialVersionUID = 4109457741734051389L;

    final SingleObserver<? super T> downstream;

    final Action onDispose;

    Disposable upstream;

    DisposeObserver(SingleObserver<? super T> actual, Action onDispose) {
      this.downstream = actual;
      this.onDispose = onDispose;
    }

    @Override
    public void dispose() {
      // Upstream is disposed before the action runs; this needs onSubscribe to have happened,
      // since upstream is null until then.
      upstream.dispose();
      disposeOnce();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }

    void disposeOnce() {
      if (compareAndSet(0, 1)) {
        try {
          onDispose.run();
        } catch (Throwable ex) {
          // Fatal errors are rethrown; others go to RxJavaPlugins.onError because no channel is
          // left to deliver them downstream.
          Exceptions.throwIfFatal(ex);
          RxJavaPlugins.onError(ex);
        }
      }
    }

    @Override
    public void onSubscribe(Disposable d) {
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;

        // Passes itself downstream so the downstream's dispose goes through this class.
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onSuccess(T value) {
      // The downstream is signalled before the action runs.
      downstream.onSuccess(value);

      disposeOnce();
    }

    @Override
    public void onError(Throwable e) {
      downstream.onError(e);

      disposeOnce();
    }
  }
}
