/*
 * Subscribes to each source in array order, starting the next only after the previous completes,
 * and completes downstream after the last; an error goes straight downstream and no later source
 * starts. The atomic work counter turns re-entrant drain calls from synchronous completions into
 * loop passes instead of recursion.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatCompletable extends Completable {

    final CompletableSource[] sources;

    public ConcatCompletable(CompletableSource[] sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        ConcatObserver parent = new ConcatObserver(observer, sources);
        // Downstream gets the shared disposable before anything is subscribed, so disposing it
        // stops drain from starting further sources.
        observer.onSubscribe(parent.disposable);
        parent.drain();
    }

    static final class ConcatObserver extends AtomicInteger implements CompletableObserver {

        private static final long serialVersionUID = -7965400327305809232L;

        final CompletableObserver downstream;
        final CompletableSource[] sources;
        int index;

        final SequentialDisposable disposable;

        ConcatObserver(CompletableObserver downstream, CompletableSource[] sources) {
            this.downstream = downstream;
            this.sources = sources;
            this.disposable = new SequentialDisposable();
        }

        void drain() {
            if (disposable.isDisposed()) {
                return;
            }

            // A nested drain from a synchronous onComplete only raises the counter, and the
            // running loop goes round again. With two sources that complete at once, the counter
            // goes 1, 2, 1, 2, 1, and the third pass sees idx == length. An empty array completes
            // at once.
            if (getAndIncrement() != 0) {
                return;
            }

            CompletableSource[] a = sources;
            do {
                if (disposable.isDisposed()) {
                    return;
                }
                int idx = index++;
                if (idx == a.length) {
                    downstream.onComplete();
                    return;
                }

                a[idx].subscribe(this);
            } while (decrementAndGet() != 0);

        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace swaps in the current source's disposable without disposing the previous one.
            disposable.replace(d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            drain();
        }
    }
}
