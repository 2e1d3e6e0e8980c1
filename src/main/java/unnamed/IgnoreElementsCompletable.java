/*
 * Turns an ObservableSource into a Completable that drops every item and passes on only the
 * subscription, the error or the completion.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class IgnoreElementsCompletable<T> extends Completable {

    final ObservableSource<T> source;

    public IgnoreElementsCompletable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // Each subscription to this Completable creates a new observer and a new subscription to
        // the source.
        source.subscribe(new IgnoreElementsObserver<T>(observer));
    }

    static final class IgnoreElementsObserver<T> implements Observer<T> {
        final CompletableObserver downstream;

        IgnoreElementsObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The upstream Disposable reaches the downstream unchanged, so disposing it there
            // disposes the source subscription directly.
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(T t) {
            // deliberately ignored
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
