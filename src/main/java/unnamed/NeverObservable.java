/*
 * Shared observable that never signals: each subscriber gets only onSubscribe, and no item, error
 * or completion follows.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class NeverObservable extends Observable<Object> {

  public static final Observable<Object> INSTANCE = new NeverObservable();

  private NeverObservable() { }

  @Override
  protected void subscribeActual(Observer<? super Object> observer) {
    observer.onSubscribe(EmptyDisposable.NEVER);
  }
}
