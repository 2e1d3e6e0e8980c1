/*
 * Maps the success value of an upstream Maybe to another MaybeSource and relays that inner
 * source's single result, while upstream completion or error is forwarded directly. The main
 * observer's atomic reference holds the inner subscription, and the upstream Disposable sits in a
 * plain field; dispose clears both. A throwing mapper or a null result becomes onError, and the
 * inner source is subscribed only if the downstream has not disposed by then.
 */
package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class MaybeFlatMap<T, R> extends AbstractUpstreamMaybe<T, R> {

    final Function<? super T, ? extends MaybeSource<? extends R>> mapper;


    public MaybeFlatMap(MaybeSource<T> source, Function<? super T, ? extends MaybeSource<? extends R>> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super R> downstream) {
        source.subscribe(new MaybeFlatMapObserver<T, R>(downstream, mapper));
    }

    /**
     * The referenced value is the inner source's Disposable; it becomes DISPOSED once the
     * downstream disposes.
     */
    static final class MaybeFlatMapObserver<T, R> extends AtomicReference<Disposable>
    implements MaybeObserver<T>, Disposable {

        private static final long serialVersionUID = 4375739915521278546L;

        final MaybeObserver<? super R> downstream;

        final Function<? super T, ? extends MaybeSource<? extends R>> mapper;

        Disposable upstream;

        MaybeFlatMapObserver(MaybeObserver<? super R> actual, Function<? super T, ? extends MaybeSource<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe, so the upstream field is set only once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                // Passing this lets a downstream dispose reach both the upstream and the inner
                // subscription.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // Marking the reference first makes a later InnerObserver.onSubscribe dispose its
            // Disposable at once through setOnce. This relies on onSubscribe having already set
            // upstream.
            DisposableHelper.dispose(this);
            upstream.dispose();
        }

        @Override
        public void onSuccess(T value) {
            MaybeSource<? extends R> ms;
            try {
                // A null source is turned into a NullPointerException carrying this message and
                // sent down as onError like any mapper failure.
                ms = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null MaybeSource");
            } catch (Exception ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            // Skips the inner subscription if the downstream disposed while the mapper was
            // running.
            if (!isDisposed()) {
                ms.subscribe(new InnerObserver());
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        /**
         * Shares the outer observer's reference and downstream, and forwards whichever single
         * event the inner source emits.
         */
        final class InnerObserver implements MaybeObserver<R> {

            @Override
            public void onSubscribe(Disposable d) {
                // setOnce stores the inner Disposable, or disposes it immediately if the outer
                // observer is already DISPOSED.
                DisposableHelper.setOnce(MaybeFlatMapObserver.this, d);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onSuccess(R value) {
                downstream.onSuccess(value);
            }
        }
    }

}
