/*
 * Collects every item of a source Flowable into one collection made by a supplier and emits that
 * collection as a single value when the source completes. subscribeActual creates the collection
 * per subscriber, then subscribes a CollectSubscriber that requests all items, adds each one, and
 * completes with the filled collection.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class FlowableToCollection<T, U extends Collection<? super T>> extends Flowable2<T, U> {

    final Callable<U> collectionSupplier;

    public FlowableToCollection(Flowable<T> source, Callable<U> collectionSupplier) {
        super(source);
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    protected void subscribeActual(Subscriber<? super U> s) {
        U t;
        try {
            // A fresh collection is made for each subscription, so subscribers never share one.
            t = ObjectHelper.requireNonNull(collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // A supplier failure or null collection is reported to the subscriber without ever
            // subscribing to the source.
            EmptySubscription.error(ex, s);
            return;
        }

        source.subscribe(new CollectSubscriber<T, U>(s, t));
    }

    /**
     * Acts both as the source's subscriber and as the single-value subscription handed downstream;
     * DeferredScalarSubscription holds the collection in value and emits it once there is demand.
     */
    static final class CollectSubscriber<T, U extends Collection<? super T>> extends DeferredScalarSubscription<U>
            implements FlowableSubscriber<T>, Subscription {

        private static final long serialId = -8134157938864266736L;

        Subscription upstream;

        CollectSubscriber(Subscriber<? super U> actual, U collection) {
            super(actual);
            this.value = collection;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);

                // Requests unbounded items, because every item must be collected no matter what
                // downstream demand is.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            U c = value;
            // value is null after onError, so any later items are ignored.
            if (c != null) {
                c.add(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            // Dropping the collection releases it before the error is forwarded.
            value = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Emits the collection now if downstream has already requested, or otherwise when it
            // does.
            complete(value);
        }

        @Override
        public void cancel() {
            // Cancels the pending emission and also stops the source.
            super.cancel();
            upstream.cancel();
        }
    }
}
