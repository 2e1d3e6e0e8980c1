/*
 * Drops items that fail a predicate while keeping backpressure intact. subscribeActual wraps the
 * downstream in one of two subscribers, depending on whether it can accept items conditionally.
 * Both run the predicate in tryOnNext on the normal path and in poll when the upstream queue is
 * fused, so filtering happens on whichever path delivers data. A rejected item is replaced by
 * requesting one more from upstream, so a downstream request of n still yields up to n passing
 * items.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscribers.BasicFuseableConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableSubscriber;
import org.reactivestreams.Subscriber;

/**
 * Filters items emitted by a Flowable by only emitting
 * those that satisfy a predicate.
 * @param <T> the value type
 */
public final class FilterOperator<T> extends Flowable2<T, T> {

    /**
     * Handed by reference to whichever subscriber subscribeActual creates, and tested once per
     * item.
     */
    final Predicate<? super T> predicate;

    public FilterOperator(Flowable<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        // A conditional downstream reports whether it took each item, and the conditional
        // subscriber relays that answer back to its caller.
        if (subscriber instanceof ConditionalSubscriber) {
            source.subscribe(new FilterConditionalSubscriber<T>((ConditionalSubscriber<? super T>)subscriber, predicate));
        } else {
            source.subscribe(new FilterSubscriber<>(subscriber, predicate));
        }
    }

    /**
     * Wraps a plain downstream. It also implements ConditionalSubscriber, so a conditional
     * upstream can call tryOnNext and learn whether the item was emitted.
     */
    static final class FilterSubscriber<T> extends BasicFuseableSubscriber<T, T> implements ConditionalSubscriber<T> {

        final Predicate<? super T> predicate;

        FilterSubscriber(Subscriber<? super T> downstream, Predicate<? super T> predicate) {
            super(downstream);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            // False covers both a rejected item and one arriving after done; either used a unit of
            // demand without reaching downstream. With demand 3 and items 1, 2, 3 under an is-even
            // predicate, 1 and 3 each trigger request(1).
            if (!tryOnNext(t)) {
                upstream.request(1);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            // fused mode
            if (sourceMode != 0) {
                // Items stay in the upstream queue; the null signal only tells downstream to drain
                // via poll, where the predicate runs.
                downstream.onNext(null);
                return true;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // fail cancels upstream and reports the error downstream; returning true keeps
                // onNext from requesting more after termination.
                fail(e);
                return true;
            }

            if (b) {
                downstream.onNext(t);
            }
            // True only when the item went downstream, which is how onNext decides whether to
            // replenish demand.
            return b;
        }

        @Override
        public int requestFusion(int mode) {
            // Negotiation is delegated to the base helper, so downstream can drain the upstream
            // queue through this filter's poll.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        @Nullable
        public T poll() throws Exception {
            QueueSubscription<T> qs = this.qs;
            Predicate<? super T> f = predicate;

            // Skips rejected items, so one call returns the next passing item, or null when the
            // queue is currently empty; a predicate exception propagates to the caller.
            for (;;) {
                T t = qs.poll();
                if (t == null) {
                    return null;
                }
                if (f.test(t)) {
                    return t;
                }
                // async fusion
                if (sourceMode == 2) {
                    // Each dropped item used a slot of requested demand, so one replacement is
                    // requested; in sync mode the queue is drained without requests.
                    qs.request(1);
                }
            }
        }
    }

    /**
     * Wraps a conditional downstream and relays that downstream's accept or reject answer.
     */
    static final class FilterConditionalSubscriber<T> extends BasicFuseableConditionalSubscriber<T, T> {

        final Predicate<? super T> predicate;

        FilterConditionalSubscriber(ConditionalSubscriber<? super T> downstream, Predicate<? super T> predicate) {
            super(downstream);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            if (!tryOnNext(t)) {
                upstream.request(1);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }
            // fused mode
            if (sourceMode != 0) {
                // Returns the downstream's answer to the drain signal rather than assuming it was
                // accepted.
                return downstream.tryOnNext(null);
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                fail(e);
                return true;
            }
            // A rejected item is never offered; a passing one counts as taken only if the
            // downstream also accepts it.
            return b && downstream.tryOnNext(t);
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        @Nullable
        public T poll() throws Exception {
            QueueSubscription<T> qs = this.qs;
            Predicate<? super T> f = predicate;

            for (;;) {
                T t = qs.poll();
                if (t == null) {
                    return null;
                }
                if (f.test(t)) {
                    return t;
                }
                // async fusion
                if (sourceMode == 2) {
                    qs.request(1);
                }
            }
        }
    }
}
