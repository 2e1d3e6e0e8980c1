package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Stand-in for RxJava 2's package-private io.reactivex.internal.operators.observable.AbstractObservableWithUpstream:
 * an Observable operator that holds its upstream source.
 */
abstract class AbstractUpstreamObservable<T, U> extends Observable<U> {
    protected final ObservableSource<T> source;

    AbstractUpstreamObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
