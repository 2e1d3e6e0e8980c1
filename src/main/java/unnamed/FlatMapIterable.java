/*
 * Turns the single value of a SingleSource into a backpressured Flowable by mapping it to an
 * Iterable and emitting that Iterable's elements. The inner subscriber gets onSuccess, stores the
 * iterator in current, and drains it against the downstream requests counted in requested. drain
 * is guarded by the work-in-progress counter inherited from BasicIntQueueSubscription, so only one
 * thread emits at a time even though both onSuccess and request enter it. When the downstream
 * negotiates fusion, elements are pulled through poll instead of being pushed.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.BasicIntQueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import org.reactivestreams.Subscriber;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

public final class FlatMapIterable<T, R> extends Flowable<R> {

    final SingleSource<T> source;

    final Function<? super T, ? extends Iterable<? extends R>> mapper;

    public FlatMapIterable(SingleSource<T> source, Function<? super T, ? extends Iterable<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Subscriber<? super R> s) {
        // Each subscription gets its own subscriber, so the iterator and the request count are
        // never shared between subscribers.
        source.subscribe(new FlatMapIterableSubscriber<T, R>(s, mapper));
    }

    static final class FlatMapIterableSubscriber<T, R>
            extends BasicIntQueueSubscription<R>
            implements SingleObserver<T> {

        private static final long SERIAL_ID = -8938804753851907758L;

        final Subscriber<? super R> downstream;

        final Function<? super T, ? extends Iterable<? extends R>> mapper;

        final AtomicLong requested;

        Disposable upstream;

        /**
         * Read by drain, and written by onSuccess, poll and clear. It is volatile so that a
         * request arriving on another thread sees the iterator. Null means there is no iterator
         * yet, or that fused polling has used it up.
         */
        volatile Iterator<? extends R> current;

        volatile boolean cancelled;

        boolean outputFused;

        FlatMapIterableSubscriber(Subscriber<? super R> actual, Function<? super T, ? extends Iterable<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
            this.requested = new AtomicLong();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // The downstream receives this object as its Subscription, so its request and
                // cancel calls come back here.
                downstream.onSubscribe(this);
            }
        }

        /**
         * An error from the mapper or from the first hasNext goes to onError. An empty Iterable
         * completes at once without entering drain.
         */
        @Override
        public void onSuccess(T value) {
            Iterator<? extends R> iterator;
            boolean has;

            try {
                iterator = mapper.apply(value).iterator();

                has = iterator.hasNext();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            if (!has) {
                downstream.onComplete();
                return;
            }

            current = iterator;
            drain();
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        void drain() {
            // A previous count other than zero means another thread is already draining; that
            // thread will see this increment as missed work and loop again.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;

            final Subscriber<? super R> a = downstream;
            Iterator<? extends R> it = current;
            final boolean outputFused = this.outputFused;

            // In fused mode a single onNext(null) tells the downstream that items are ready, and
            // the downstream then pulls them through poll.
            if (outputFused && it != null) {
                a.onNext(null);
                a.onComplete();
                return;
            }

            for (; ; ) {

                if (it != null) {
                    long r = requested.get();

                    // An unbounded request skips per-item accounting and hands the whole iterator
                    // to emitAll.
                    if (r == Long.MAX_VALUE) {
                        emitAll(downstream, it);
                        return;
                    }

                    long e = 0L;

                    // e counts the items sent in this pass. For example, with r = 3 the loop emits
                    // three items and then subtracts 3 from requested through produced.
                    while (e != r) {
                        if (cancelled) {
                            return;
                        }

                        R v;

                        try {
                            // A null element is turned into an error by requireNonNull instead of
                            // being passed downstream.
                            v = ObjectHelper.requireNonNull(it.next(), "The iterator returned a null value");
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            downstream.onError(ex);
                            return;
                        }

                        a.onNext(v);

                        // Checked again after onNext because the downstream may cancel from inside
                        // onNext.
                        if (cancelled) {
                            return;
                        }

                        e++;

                        boolean b;

                        try {
                            b = it.hasNext();
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);
                            downstream.onError(ex);
                            return;
                        }

                        // The end is found right after each item, so the last item and onComplete
                        // arrive in the same pass even when no further request comes.
                        if (!b) {
                            a.onComplete();
                            return;
                        }
                    }

                    if (e != 0L) {
                        BackpressureHelper.produced(requested, e);
                    }
                }

                // Removes the work this pass accounted for. A nonzero result means request or
                // onSuccess arrived meanwhile, so the loop runs again. For example, a count of 3
                // with missed = 1 leaves 2, and the next pass subtracts 2.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }

                // Picks up an iterator that onSuccess stored after this drain had started.
                if (it == null) {
                    it = current;
                }
            }
        }

        /**
         * Emits until the iterator runs out without looking at requested, and checks for
         * cancellation before and after each onNext.
         */
        void emitAll(Subscriber<? super R> a, Iterator<? extends R> iterator) {
            boolean b;
            do {
                if (cancelled) {
                    return;
                }

                R v;
                try {
                    v = iterator.next();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    a.onError(ex);
                    return;
                }

                a.onNext(v);

                if (cancelled) {
                    return;
                }

                try {
                    b = iterator.hasNext();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    a.onError(ex);
                    return;
                }
            } while (b);

            a.onComplete();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // BackpressureHelper.add caps the running total at Long.MAX_VALUE instead of
                // letting it overflow.
                BackpressureHelper.add(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            // The flag is set before disposing so that a running drain stops at its next check.
            cancelled = true;
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public int requestFusion(int mode) {
            // Only mode bit 2 is accepted; it switches to fused output
            if ((mode & 2) != 0) {
                outputFused = true;
                return 2;
            }
            // Returning 0 refuses fusion, so the downstream keeps using request and onNext.
            return 0;
        }

        @Override
        @Nullable
        public R poll() throws Exception {
            // Returns the next element and clears current once the iterator runs out, which makes
            // isEmpty true. With no iterator it returns null.
            Iterator<? extends R> it = current;
            if (it != null) {
                R v = ObjectHelper.requireNonNull(it.next(), "The iterator returned a null value");
                if (!it.hasNext()) {
                    current = null;
                }
                return v;
            }
            return null;
        }

        @Override
        public boolean isEmpty() {
            return current == null;
        }

        @Override
        public void clear() {
            current = null;
        }
    }
}
