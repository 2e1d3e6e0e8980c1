/*
 * Turns a publisher into a Single that succeeds with the last item seen, else with a fallback
 * item, else fails with NoSuchElementException. The inner subscriber requests everything,
 * overwrites one slot on each onNext, and decides the outcome only in onComplete. It is also the
 * Disposable handed downstream; setting upstream to the CANCELLED sentinel marks both termination
 * and disposal.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import java.util.NoSuchElementException;

/**
 * Emits the last item of the source, or the default item if the source is empty;
 * signals {@link NoSuchElementException} if there is neither.
 * @param <T> the value type
 */
public final class JustSingle<T> extends Single<T> {

    /**
     * May be null, in which case an empty source ends in NoSuchElementException.
     */
    final T item;

    final Publisher<T> source;

    public JustSingle(Publisher<T> source, T item) {
        this.source = source;
        this.item = item;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new JustSingleSubscriber<>(observer, item));
    }

    static final class JustSingleSubscriber<T> implements FlowableSubscriber<T>, Disposable {
        Subscription upstream;
        final SingleObserver<? super T> downstream;
        final T defaultItem;

        T value;

        JustSingleSubscriber(SingleObserver<? super T> downstream, T defaultItem) {
            this.downstream = downstream;
            this.defaultItem = defaultItem;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // validate accepts only the first subscription.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                // Downstream receives its Disposable before any request, so it can dispose before
                // items flow.
                downstream.onSubscribe(this);
                // Unbounded demand, since only the last item matters and each earlier one is
                // overwritten.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Keeps only the most recent item; for A, B, C the slot ends holding C.
            value = t;
        }

        @Override
        public void onError(Throwable t) {
            upstream = SubscriptionHelper.CANCELLED;
            value = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Marks termination, so isDisposed reports true and a later dispose only reaches the
            // sentinel.
            upstream = SubscriptionHelper.CANCELLED;

            T v = value;
            // Null means no item arrived. A source emitting A, B gives B; an empty source with
            // default D gives D; an empty source with no default errors.
            if (v != null) {
                // Cleared before emitting, so the subscriber no longer holds the item.
                value = null;
                downstream.onSuccess(v);
            } else {
                v = defaultItem;
                if (v != null) {
                    downstream.onSuccess(v);
                } else {
                    downstream.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void dispose() {
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }
    }
}
