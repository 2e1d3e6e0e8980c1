/*
 * Subscribes to a MaybeSource at most once, on the first live subscriber, and replays its success
 * value, error or completion to every observer, including those arriving later. Observers sit in a
 * copy-on-write array swapped by compare-and-set. The TERMINATED sentinel marks that the result
 * has arrived, and value or error is stored before that swap. Each CacheDisposable points back to
 * the cache until disposed, and disposing removes it from the array.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches the success value, error or completion of the source and replays it to
 * observers.
 *
 * @param <T> the value type
 */
public final class SingleCache<T> extends Maybe<T> implements MaybeObserver<T> {

    /**
     * Set to null by the first live subscriber that takes it, so the upstream is subscribed only
     * once.
     */
    final AtomicReference<MaybeSource<T>> source;

    /**
     * Holds EMPTY, a live array, or TERMINATED; both sentinels are empty and told apart only by
     * identity.
     */
    final AtomicReference<CacheDisposable<T>[]> observers;

    @SuppressWarnings("rawtypes")
    static final CacheDisposable[] EMPTY = new CacheDisposable[0];

    @SuppressWarnings("rawtypes")
    static final CacheDisposable[] TERMINATED = new CacheDisposable[0];

    /**
     * Read by late subscribers only after they see TERMINATED; a null value with no error replays
     * as completion.
     */
    T value;
    Throwable error;

    /**
     * Creates the cache; the source is subscribed on the first subscription.
     *
     * @param source the single source to subscribe to
     */
    public SingleCache(MaybeSource<T> source) {
        this.source = new AtomicReference<>(source);
        this.observers = new AtomicReference<>(EMPTY);
    }

    /**
     * The upstream disposable is not kept, so the source cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        // Swapping in TERMINATED takes the current observers and makes later add calls fail, so
        // each observer is notified either here or by replay, not both.
        for (CacheDisposable<T> inner : observers.getAndSet(TERMINATED)) {
            if (!inner.isDisposed()) {
                inner.downstream.onSuccess(value);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        for (CacheDisposable<T> inner : observers.getAndSet(TERMINATED)) {
            if (!inner.isDisposed()) {
                inner.downstream.onError(e);
            }
        }
    }

    @Override
    public void onComplete() {
        for (CacheDisposable<T> inner : observers.getAndSet(TERMINATED)) {
            if (!inner.isDisposed()) {
                inner.downstream.onComplete();
            }
        }
    }

    /**
     * Appends by copying into an array one longer and retries on CAS failure; returns false once
     * terminated so the caller replays instead.
     */
    boolean add(CacheDisposable<T> inner) {
        for (; ; ) {
            CacheDisposable<T>[] a = observers.get();
            if (a == TERMINATED) {
                return false;
            }
            int n = a.length;

            @SuppressWarnings("unchecked")
            CacheDisposable<T>[] b = new CacheDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = inner;
            if (observers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Copies the array without the entry, e.g. removing index 1 of 3 keeps a[0] and a[2], and the
     * last removal restores EMPTY. An absent entry or an empty array, TERMINATED included, returns
     * at once.
     */
    @SuppressWarnings("unchecked")
    void remove(CacheDisposable<T> inner) {
        for (; ; ) {
            CacheDisposable<T>[] a = observers.get();
            int n = a.length;
            if (n == 0) {
                return;
            }

            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == inner) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }
            CacheDisposable<T>[] b;

            if (n == 1) {
                b = EMPTY;
            } else {
                b = new CacheDisposable[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (observers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        // onSubscribe runs before add, so an observer that disposes right away is caught by the
        // isDisposed check and removed again.
        CacheDisposable<T> parent = new CacheDisposable<>(observer, this);
        observer.onSubscribe(parent);
        if (add(parent)) {
            if (parent.isDisposed()) {
                remove(parent);
            } else {
                // Only the first live subscriber receives the source; the others just wait in the
                // array.
                MaybeSource<T> src = source.getAndSet(null);
                if (src != null) {
                    src.subscribe(this);
                }
            }
        } else {
            // Replay order: a stored error wins, then a non-null value, otherwise completion.
            if (!parent.isDisposed()) {
                Throwable ex = error;
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    T v = value;
                    if (v != null) {
                        observer.onSuccess(v);
                    } else {
                        observer.onComplete();
                    }
                }
            }
        }
    }

    /**
     * The referenced cache doubles as the disposed flag, with null meaning disposed.
     */
    static final class CacheDisposable<T> extends AtomicReference<SingleCache<T>>
            implements Disposable {

        private static final long serialVersionUID = -5791853038359966195L;

        final MaybeObserver<? super T> downstream;

        CacheDisposable(MaybeObserver<? super T> downstream, SingleCache<T> parent) {
            super(parent);
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // getAndSet makes dispose idempotent; only the first call removes the entry from the
            // cache.
            SingleCache<T> p = getAndSet(null);
            if (p != null) {
                p.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }
    }
}
