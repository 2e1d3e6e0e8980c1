/*
 * An Observable that waits for one success value from a SingleSource, maps it to an
 * ObservableSource, and relays that source's items, completion or error downstream. One
 * FlatMapObserver serves both stages. It subscribes to the Single first and then to the mapped
 * source, and its AtomicReference holds whichever upstream Disposable is current. Disposing it
 * cancels that current upstream.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleFlatMapPublisher<T, R> extends Observable<R> {

    final SingleSource<T> source;

    final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

    public SingleFlatMapPublisher(SingleSource<T> source, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        FlatMapObserver<T, R> parent = new FlatMapObserver<T, R>(observer, mapper);
        // Downstream receives the Disposable before the Single is subscribed, so it can cancel
        // even before a success arrives.
        observer.onSubscribe(parent);

        source.subscribe(parent);
    }

    static final class FlatMapObserver<T, R>
            extends AtomicReference<Disposable>
            implements Observer<R>, SingleObserver<T>, Disposable {

        private static final long SERIAL_ID = -8948264376121066672L;

        final Observer<? super R> downstream;

        final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

        FlatMapObserver(Observer<? super R> actual, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The same method receives the Single's Disposable and later the inner source's.
            // replace swaps in the new one without disposing the old one, and disposes the new one
            // at once if this observer was already disposed.
            DisposableHelper.replace(this, d);
        }

        @Override
        public void onSuccess(T value) {
            ObservableSource<? extends R> p;

            try {
                // A mapper exception or null result goes to onError and nothing is subscribed.
                // throwIfFatal rethrows fatal errors instead of delivering them.
                p = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null Publisher");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            // Subscribing this same object routes the inner source's onSubscribe, onNext, onError
            // and onComplete through it.
            p.subscribe(this);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        /**
         * This single method serves both SingleObserver and Observer, so errors from the Single
         * and from the inner source both reach downstream.
         */
        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(R value) {
            downstream.onNext(value);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
