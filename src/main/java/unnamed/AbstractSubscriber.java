package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractSubscriber<T> implements StreamSubscriber<T>, DisposableResource {

    final AtomicReference<CancelableRequest> subscription = new AtomicReference<>();

    @Override
    public final void onSubscribe(CancelableRequest s) {
        if (SubscriptionGuard.setOnce(subscription, s, getClass())) {
            onStart();
        }
    }

    protected final void request(long n) {
        subscription.get().request(n);
    }

    protected final void cancel() {
        dispose();
    }

    @Override
    public final boolean isDisposed() {
        return subscription.get() == SubscriptionState.CANCELLED;
    }

    protected void onStart() {
        subscription.get().request(Long.MAX_VALUE);
    }

    @Override
    public final void dispose() {
        SubscriptionState.cancel(subscription);
    }
}
