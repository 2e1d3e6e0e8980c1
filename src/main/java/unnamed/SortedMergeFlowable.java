/*
 * Merges the lists emitted by the rails of a ParallelFlowable into one Flowable that emits items
 * in comparator order. Each InnerSubscriber forwards its rail's list to the shared
 * MergeSubscription, which stores the list by rail index and counts down remaining. Once every
 * rail has delivered, drain performs a k-way merge by repeatedly taking the smallest head item
 * across the lists. Drain runs under a work-in-progress counter held in the MergeSubscription
 * itself, honours downstream requests, and ends with onComplete, onError or cancellation. The
 * output is ordered only if each rail's list is already sorted; nothing here sorts within a list.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SortedMergeFlowable<T> extends Flowable<T> {
    final ParallelFlowable<List<T>> source;

    final Comparator<? super T> comparator;

    public SortedMergeFlowable(ParallelFlowable<List<T>> source, Comparator<? super T> comparator) {
        this.source = source;
        this.comparator = comparator;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        // The subscription is handed downstream before the rails are subscribed, so requests can
        // arrive early; they are held in requested until every list is in.
        MergeSubscription<T> ms = new MergeSubscription(subscriber, this.source.parallelism(), this.comparator);
        subscriber.onSubscribe(ms);
        this.source.subscribe(ms.subscribers);
    }

    /**
     * Holds its rail's upstream Subscription in the AtomicReference it extends, so cancelUpstream
     * can cancel atomically even before the rail has subscribed.
     */
    static final class InnerSubscriber<T> extends AtomicReference<Subscription> implements FlowableSubscriber<List<T>> {
        private static final long serialVersionUID = 6751017204873808094L;

        final MergeSubscription<T> parent;

        final int index;

        InnerSubscriber(MergeSubscription<T> parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Requests Long.MAX_VALUE, meaning everything, because the rail's single list must
            // arrive whole before merging can start.
            SubscriptionHelper.setOnce(this, s, 9223372036854775807L);
        }

        void cancelUpstream() {
            SubscriptionHelper.cancel(this);
        }

        @Override
        public void onNext(List<T> item) {
            this.parent.onInnerNext(item, this.index);
        }

        @Override
        public void onError(Throwable ex) {
            this.parent.onInnerError(ex);
        }

        /**
         * Completion carries no data; the merge is driven only by the arrival of lists and by
         * errors.
         */
        @Override
        public void onComplete() {
        }
    }

    /**
     * The AtomicInteger value is the drain work-in-progress count: the caller that raises it from
     * zero runs the drain loop, and later callers only record missed work.
     */
    static final class MergeSubscription<T> extends AtomicInteger implements Subscription {
        private static final long serialVersionUID = 3481980673745556697L;

        final Subscriber<? super T> downstream;

        final InnerSubscriber<T>[] subscribers;

        final Comparator<? super T> comparator;

        final AtomicLong requested;

        final AtomicInteger remaining;

        final AtomicReference<Throwable> error;

        volatile boolean cancelled;

        /**
         * One list per rail, indexed like subscribers; indexes[i] is the position of the next
         * unemitted item in queues[i].
         */
        final List<T>[] queues;

        final int[] indexes;

        @SuppressWarnings("unchecked")
        MergeSubscription(Subscriber<? super T> downstream, int n, Comparator<? super T> comparator) {
            this.requested = new AtomicLong();
            this.remaining = new AtomicInteger();
            this.error = new AtomicReference();
            this.downstream = downstream;
            this.comparator = comparator;
            InnerSubscriber<T>[] s = (InnerSubscriber<T>[])(new InnerSubscriber[n]);
            for (int i = 0; i < n; i++)
                s[i] = new InnerSubscriber(this, i);
            this.subscribers = s;
            this.queues = (List<T>[])(new List[n]);
            this.indexes = new int[n];
            // remaining counts the rails that have not yet delivered a list; the first drain
            // starts only when it reaches zero.
            this.remaining.lazySet(n);
        }

        void cancelAll() {
            InnerSubscriber<T>[] subscribers = this.subscribers;
            for (InnerSubscriber<T> s : subscribers)
                s.cancelUpstream();
        }

        /**
         * Example with two rails [1, 4] and [2, 3] and an unbounded request: heads 1 and 2 give 1
         * from rail 0, then 4 and 2 give 2, then 4 and 3 give 3, then 4 alone, then no heads
         * remain and onComplete follows. On equal heads the compare must exceed zero to switch, so
         * the lower rail index wins.
         */
        void drain() {
            if (getAndIncrement() != 0)
                return;
            int missed = 1;
            Subscriber<? super T> a = this.downstream;
            List<T>[] queues = this.queues;
            int[] indexes = this.indexes;
            int n = indexes.length;
            while (true) {
                long r = this.requested.get();
                long e = 0L;
                // Emits at most r items per pass; cancellation and a stored error are checked
                // again before each one.
                while (e != r) {
                    if (this.cancelled) {
                        Arrays.fill(queues, null);
                        return;
                    }
                    Throwable ex = this.error.get();
                    if (ex != null) {
                        cancelAll();
                        Arrays.fill(queues, null);
                        a.onError(ex);
                        return;
                    }
                    T min = null;
                    int minIndex = -1;
                    for (int i = 0; i < n; i++) {
                        List<T> list = queues[i];
                        int index = indexes[i];
                        if (list.size() != index)
                            if (min == null) {
                                min = list.get(index);
                                minIndex = i;
                            } else {
                                T b = list.get(index);
                                try {
                                    if (this.comparator.compare(min, b) > 0) {
                                        min = b;
                                        minIndex = i;
                                    }
                                } catch (Throwable exc) {
                                    // A throwing comparator ends the stream and the rails are
                                    // cancelled. If another error was already stored, that stored
                                    // error goes downstream and this one is sent to RxJavaPlugins.
                                    Exceptions.throwIfFatal(exc);
                                    cancelAll();
                                    Arrays.fill(queues, null);
                                    if (!this.error.compareAndSet(null, exc))
                                        RxJavaPlugins.onError(exc);
                                    a.onError(this.error.get());
                                    return;
                                }
                            }
                    }
                    // No list has an item left, so the merge is finished even though requests
                    // remain.
                    if (min == null) {
                        Arrays.fill(queues, null);
                        a.onComplete();
                        return;
                    }
                    a.onNext(min);
                    indexes[minIndex] = indexes[minIndex] + 1;
                    e++;
                }
                // With the requests used up, the stream can still end: if every index has reached
                // its list size, onComplete is sent without waiting for another request, as when a
                // request of 4 meets exactly four items.
                if (e == r) {
                    if (this.cancelled) {
                        Arrays.fill(queues, null);
                        return;
                    }
                    Throwable ex = this.error.get();
                    if (ex != null) {
                        cancelAll();
                        Arrays.fill(queues, null);
                        a.onError(ex);
                        return;
                    }
                    boolean allDone = true;
                    for (int j = 0; j < n; j++) {
                        if (indexes[j] != queues[j].size()) {
                            allDone = false;
                            break;
                        }
                    }
                    if (allDone) {
                        Arrays.fill(queues, null);
                        a.onComplete();
                        return;
                    }
                }
                // Long.MAX_VALUE means unbounded, so the emitted count is not subtracted.
                if (e != 0L && r != 9223372036854775807L)
                    this.requested.addAndGet(-e);
                // If no new drain calls arrived, subtract the handled count and exit when it
                // reaches zero; otherwise loop again with the newer count.
                int w = get();
                if (w == missed) {
                    missed = addAndGet(-missed);
                    if (missed == 0)
                        return;
                    continue;
                }
                missed = w;
            }
        }

        /**
         * Each rail delivers once, so the rail whose list brings remaining to zero starts the
         * first drain; earlier arrivals only store their lists.
         */
        void onInnerNext(List<T> t, int index) {
            this.queues[index] = t;
            if (this.remaining.decrementAndGet() == 0)
                drain();
        }

        /**
         * Only the first error is kept and drained; a different later error goes to
         * RxJavaPlugins.onError, and a repeat of the same instance is ignored.
         */
        void onInnerError(Throwable ex) {
            if (this.error.compareAndSet(null, ex)) {
                drain();
            } else if (ex != this.error.get()) {
                RxJavaPlugins.onError(ex);
            }
        }

        /**
         * Invalid amounts are rejected by validate. Before all lists have arrived the demand is
         * only recorded, and onInnerNext starts the drain later.
         */
        @Override
        public void request(long n) {
            if (!SubscriptionHelper.validate(n))
                return;
            BackpressureHelper.add(this.requested, n);
            if (this.remaining.get() == 0)
                drain();
        }

        /**
         * If no drain is running, this call claims the counter and clears the lists itself; the
         * counter is never lowered afterwards, so later drain calls return at once. A running
         * drain sees cancelled and clears the lists instead.
         */
        @Override
        public void cancel() {
            if (this.cancelled)
                return;
            this.cancelled = true;
            cancelAll();
            if (getAndIncrement() == 0)
                Arrays.fill(this.queues, null);
        }
    }
}
