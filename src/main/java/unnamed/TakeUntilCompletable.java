/*
 * Mirrors a Completable's terminal event but ends early, completing or failing, as soon as a
 * second CompletableSource terminates, whichever side finishes first. A shared AtomicBoolean lets
 * exactly one terminal event reach the downstream. The side that wins disposes the other, and
 * errors that arrive too late go to RxJavaPlugins.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TakeUntilCompletable extends Completable {

    final Completable source;

    final CompletableSource other;

    public TakeUntilCompletable(Completable source, CompletableSource other) {
        this.source = source;
        this.other = other;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        TakeUntilMainObserver parent = new TakeUntilMainObserver(observer);
        // The downstream gets the disposable before either source is subscribed, so it can cancel
        // at once.
        observer.onSubscribe(parent);

        // other is subscribed first: if it finishes synchronously, parent is already disposed, and
        // setOnce disposes the main source's subscription the moment it arrives.
        other.subscribe(parent.other);
        source.subscribe(parent);
    }

    static final class TakeUntilMainObserver
            extends AtomicReference<Disposable>
            implements CompletableObserver, Disposable {

        private static final long SERIAL_ID = 3533011714830024923L;
        final CompletableObserver downstream;

        final OtherObserver other;

        /**
         * Flips from false to true once, on the first terminal event or on dispose; every later
         * event is then dropped, and later errors go to RxJavaPlugins.
         */
        final AtomicBoolean done;

        TakeUntilMainObserver(CompletableObserver downstream) {
            this.downstream = downstream;
            this.other = new OtherObserver(this);
            this.done = new AtomicBoolean();
        }

        void innerComplete() {
            if (done.compareAndSet(false, true)) {
                // Disposing this clears the main source's subscription, which is held in this
                // AtomicReference.
                DisposableHelper.dispose(this);
                downstream.onComplete();
            }
        }

        void innerError(Throwable ex) {
            if (done.compareAndSet(false, true)) {
                DisposableHelper.dispose(this);
                downstream.onError(ex);
            } else {
                RxJavaPlugins.onError(ex);
            }
        }


        @Override
        public void dispose() {
            if (done.compareAndSet(false, true)) {
                DisposableHelper.dispose(this);
                DisposableHelper.dispose(other);
            }
        }

        @Override
        public boolean isDisposed() {
            // Also true after a normal termination, since done covers both cases.
            return done.get();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onError(Throwable e) {
            if (done.compareAndSet(false, true)) {
                DisposableHelper.dispose(other);

                downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (done.compareAndSet(false, true)) {
                // A completion that arrives after done is set is simply ignored, unlike a late
                // error.
                DisposableHelper.dispose(other);

                downstream.onComplete();
            }
        }

        static final class OtherObserver
                extends AtomicReference<Disposable>
                implements CompletableObserver {

            private static final long SERIAL_ID = 5176264485428790318L;
            final TakeUntilMainObserver parent;

            OtherObserver(TakeUntilMainObserver parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onError(Throwable e) {
                parent.innerError(e);
            }

            @Override
            public void onComplete() {
                parent.innerComplete();
            }
        }

    }

}
