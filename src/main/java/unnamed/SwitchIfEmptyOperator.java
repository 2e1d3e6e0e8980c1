/*
 * Mirrors the main Flowable's items and errors, then, when it completes, subscribes to a
 * CompletableSource and completes downstream only once that finishes. One object plays every role:
 * upstream subscriber, the Subscription given downstream, the CompletableObserver for the
 * fallback, and, through AtomicReference, the holder of the fallback's Disposable. The done flag
 * tells the two onComplete calls apart, main first and fallback second.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Relays the main source and, once it completes, subscribes to a completable
 * and completes when that completable does.
 * @param <T> the element type of the flows
 */
public final class SwitchIfEmptyOperator<T> extends Flowable2<T, T> {

    final CompletableSource fallback;

    public SwitchIfEmptyOperator(Flowable<T> source, CompletableSource fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    protected void subscribeActual(final Subscriber<? super T> subscriber) {
        source.subscribe(new SwitchIfEmptySubscriber<>(subscriber, fallback));
    }

    static final class SwitchIfEmptySubscriber<T> extends AtomicReference<Disposable>
    implements FlowableSubscriber<T>, CompletableObserver, Subscription {

        private static final long serialVersionUID = -7346385463600070225L;

        final Subscriber<? super T> downstream;

        /**
         * Set to null once the main source completes and the fallback has been taken for
         * subscription.
         */
        CompletableSource fallback;

        Subscription upstream;

        /**
         * Set by the first onComplete; the next onComplete, coming from the fallback, completes
         * downstream.
         */
        boolean done;

        SwitchIfEmptySubscriber(Subscriber<? super T> downstream, CompletableSource fallback) {
            this.downstream = downstream;
            this.fallback = fallback;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(upstream, subscription)) {
                upstream = subscription;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void cancel() {
            // Cancels the main source and disposes the fallback; after main completion upstream is
            // the CANCELLED sentinel, so only the dispose has effect.
            upstream.cancel();
            DisposableHelper.dispose(this);
        }

        @Override
        public void onComplete() {
            if (done) {
                downstream.onComplete();
            } else {
                done = true;
                // Swapped for the sentinel because the main source has ended, so later request and
                // cancel calls reach no live subscription.
                upstream = SubscriptionHelper.CANCELLED;
                CompletableSource cs = fallback;
                fallback = null;
                // Subscribing with this routes the fallback's onComplete and onError back into the
                // same methods.
                cs.subscribe(this);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Stores the fallback's Disposable; if cancel has already disposed this reference, set
            // disposes d at once.
            DisposableHelper.set(this, d);
        }

        @Override
        public void onNext(T item) {
            downstream.onNext(item);
        }

        @Override
        public void onError(Throwable ex) {
            // Errors from the main source and from the fallback are forwarded alike.
            downstream.onError(ex);
        }

        @Override
        public void request(long n) {
            // Demand goes straight to the main source; the fallback emits no items.
            upstream.request(n);
        }
    }
}
