/*
 * Single that never signals success or error: each subscriber receives EmptyDisposable.NEVER in
 * onSubscribe and nothing after, and one shared instance serves every use.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class NeverObservable2 extends Single<Object> {

  public static final Single<Object> instance = new NeverObservable2();

  private NeverObservable2() {
  }

  @Override
  protected void subscribeActual(SingleObserver<? super Object> observer) {
    observer.onSubscribe(EmptyDisposable.NEVER);
  }
}
