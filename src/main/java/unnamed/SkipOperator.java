/*
 * Drops the first count items of a source Flowable and passes the rest on unchanged.
 * SkipSubscriber counts down the items still to drop and forwards every signal after that. It
 * first requests the skipped items itself and then passes downstream requests straight upstream.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SkipOperator<T> extends Flowable2<T, T> {
    final long count;

    static final class SkipSubscriber<T> implements FlowableSubscriber<T>, Subscription {
        Subscription upstream;
        final Subscriber<? super T> downstream;
        /**
         * Items still to drop; it reaches 0 and then stays there.
         */
        long remaining;

        SkipSubscriber(Subscriber<? super T> downstream, long remaining) {
            this.downstream = downstream;
            this.remaining = remaining;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                long remaining = this.remaining;
                this.upstream = s;
                this.downstream.onSubscribe(this);
                // Requests the items to be dropped up front, so downstream demand covers only
                // delivered items: with a count of 3 and a downstream request of 2, upstream is
                // asked for 5 in total and the first 3 are discarded.
                s.request(remaining);
            }
        }

        @Override
        public void onNext(T t) {
            long remaining = this.remaining;
            if (remaining != 0) {
                // Each dropped item lowers the counter and is not forwarded.
                this.remaining = remaining - 1;
            } else {
                this.downstream.onNext(t);
            }
        }

        @Override
        public void cancel() {
            this.upstream.cancel();
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public void request(long n) {
            // Downstream demand is forwarded unchanged, because the skipped items were already
            // requested in onSubscribe.
            this.upstream.request(n);
        }
    }

    public SkipOperator(Flowable<T> source, long n) {
        super(source);
        this.count = n;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new SkipSubscriber<>(s, this.count));
    }
}
