/*
 * Keeps one upstream subscription in an atomic reference, forwards requests to it and cancels it
 * on dispose, calling onStart after the first subscription is accepted.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EndConsumerHelper;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractSubscriber<T> implements FlowableSubscriber<T>, Disposable {

    /**
     * Null until onSubscribe stores one; holds the CANCELLED sentinel after dispose.
     */
    final AtomicReference<Subscription> subscription = new AtomicReference<>();

    @Override
    public final void onSubscribe(Subscription s) {
        // Only the first subscription is accepted; a later one is cancelled and onStart is not
        // called again.
        if (EndConsumerHelper.setOnce(subscription, s, getClass())) {
            onStart();
        }
    }

    /**
     * Call only after onSubscribe, because get() returns null before then.
     */
    protected final void request(long n) {
        subscription.get().request(n);
    }

    protected final void cancel() {
        dispose();
    }

    @Override
    public final boolean isDisposed() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

    /**
     * By default demand is unbounded; an override sets a different initial request.
     */
    protected void onStart() {
        subscription.get().request(Long.MAX_VALUE);
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(subscription);
    }
}
