package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

public final class FlatMapIterable<T, R> extends mb1<R> {

    final y25<T> source;

    final tl1<? super T, ? extends Iterable<? extends R>> mapper;

    public FlatMapIterable(y25<T> source, tl1<? super T, ? extends Iterable<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void a6(bb5<? super R> s) {
        source.O0O0O0O00(new FlatMapIterableSubscriber<T, R>(s, mapper));
    }

    static final class FlatMapIterableSubscriber<T, R>
            extends ol<R>
            implements p25<T> {

        private static final long SERIAL_ID = -8938804753851907758L;

        final bb5<? super R> downstream;

        final tl1<? super T, ? extends Iterable<? extends R>> mapper;

        final AtomicLong requested;

        bq0 upstream;

        volatile Iterator<? extends R> current;

        volatile boolean cancelled;

        boolean outputFused;

        FlatMapIterableSubscriber(bb5<? super R> actual, tl1<? super T, ? extends Iterable<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
            this.requested = new AtomicLong();
        }

        @Override
        public void O0O0O0O0O(bq0 d) {
            if (gq0.OO0O0O0O0O(this.upstream, d)) {
                this.upstream = d;
                downstream.O0O0O00O0(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            Iterator<? extends R> iterator;
            boolean has;

            try {
                iterator = mapper.apply(value).iterator();

                has = iterator.hasNext();
            } catch (Throwable ex) {
                oz0.O0O0O0O00(ex);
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
            upstream = gq0.DISPOSED;
            downstream.onError(e);
        }

        void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;

            final bb5<? super R> a = downstream;
            Iterator<? extends R> it = current;
            final boolean outputFused = this.outputFused;

            if (outputFused && it != null) {
                a.OO0O0O0O0(null);
                a.onComplete();
                return;
            }

            for (; ; ) {

                if (it != null) {
                    long r = requested.get();

                    if (r == Long.MAX_VALUE) {
                        emitAll(downstream, it);
                        return;
                    }

                    long e = 0L;

                    while (e != r) {
                        if (cancelled) {
                            return;
                        }

                        R v;

                        try {
                            v = do3.O0O0O0O0(it.next(), "The iterator returned a null value");
                        } catch (Throwable ex) {
                            oz0.O0O0O0O00(ex);
                            downstream.onError(ex);
                            return;
                        }

                        a.OO0O0O0O0(v);

                        if (cancelled) {
                            return;
                        }

                        e++;

                        boolean b;

                        try {
                            b = it.hasNext();
                        } catch (Throwable ex) {
                            oz0.O0O0O0O00(ex);
                            downstream.onError(ex);
                            return;
                        }

                        if (!b) {
                            a.onComplete();
                            return;
                        }
                    }

                    if (e != 0L) {
                        ri.OO0O0O0O0(requested, e);
                    }
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }

                if (it == null) {
                    it = current;
                }
            }
        }

        void emitAll(bb5<? super R> a, Iterator<? extends R> iterator) {
            boolean b;
            do {
                if (cancelled) {
                    return;
                }

                R v;
                try {
                    v = iterator.next();
                } catch (Throwable ex) {
                    oz0.O0O0O0O00(ex);
                    a.onError(ex);
                    return;
                }

                a.OO0O0O0O0(v);

                if (cancelled) {
                    return;
                }

                try {
                    b = iterator.hasNext();
                } catch (Throwable ex) {
                    oz0.O0O0O0O00(ex);
                    a.onError(ex);
                    return;
                }
            } while (b);

            a.onComplete();
        }

        @Override
        public void request(long n) {
            if (ub5.O0O000OO0O0(n)) {
                ri.O0O0O0O(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            upstream.dispose();
            upstream = gq0.DISPOSED;
        }

        @Override
        public int OO0O0O0O0O(int mode) {
            // Only mode bit 2 is accepted; it switches to fused output
            if ((mode & 2) != 0) {
                outputFused = true;
                return 2;
            }
            return 0;
        }

        @Override
        @bn3
        public R poll() throws Exception {
            Iterator<? extends R> it = current;
            if (it != null) {
                R v = do3.O0O0O0O0(it.next(), "The iterator returned a null value");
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
