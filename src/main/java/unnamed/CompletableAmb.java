/*
 * Races several Completable sources and relays only the first terminal event. Sources come from
 * the array when given, otherwise from the iterable. All are subscribed with one shared
 * AtomicBoolean and CompositeDisposable, and the first observer to flip the flag disposes the rest
 * and signals downstream. Later errors go to RxJavaPlugins and later completions are dropped.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs multiple CompletableSources and signals the events of the first one that signals (winner).
 */
public final class CompletableAmb extends Completable {

    /**
     * When non-null it is used directly and sourceIterable is not touched.
     */
    private final CompletableSource[] sources;
    private final Iterable<? extends CompletableSource> sourceIterable;

    public CompletableAmb(CompletableSource[] sources, Iterable<? extends CompletableSource> sourceIterable) {
        this.sources = sources;
        this.sourceIterable = sourceIterable;
    }

    @Override
    public void subscribeActual(final CompletableObserver s) {
        CompletableSource[] sources = this.sources;
        int count = 0;
        if (sources == null) {
            // Starts with room for 8 and grows by a quarter when full, e.g. 8 to 10 to 12.
            sources = new CompletableSource[8];
            try {
                Iterator<? extends CompletableSource> iterator = this.sourceIterable.iterator();
                while (iterator.hasNext()) {
                    CompletableSource element = iterator.next();
                    if (element == null) {
                        // A null element fails the subscriber before any source is subscribed.
                        EmptyDisposable.error(new NullPointerException("One of the sources is null"), s);
                        return;
                    }
                    if (count == sources.length) {
                        CompletableSource[] b = new CompletableSource[count + (count >> 2)];
                        System.arraycopy(sources, 0, b, 0, count);
                        sources = b;
                    }
                    sources[count++] = element;
                }
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                EmptyDisposable.error(e, s);
                return;
            }
        } else {
            count = sources.length;
        }

        final CompositeDisposable set = new CompositeDisposable();
        // The set is handed downstream before any subscription, so a downstream dispose or a
        // source that wins synchronously stops the loop at the isDisposed check.
        s.onSubscribe(set);
        final AtomicBoolean once = new AtomicBoolean();

        for (int i = 0; i < count; i++) {
            CompletableSource c = sources[i];

            if (set.isDisposed()) {
                return;
            }

            // A null slot ends the race with a NullPointerException if nobody has won yet,
            // disposing the sources already subscribed.
            if (c == null) {
                NullPointerException npe = new NullPointerException("One of the sources is null");
                if (once.compareAndSet(false, true)) {
                    set.dispose();
                    s.onError(npe);
                } else {
                    RxJavaPlugins.onError(npe);
                }
                return;
            }

            c.subscribe(new AmbInnerObserver(once, set, s));
        }

        // With no sources there is nothing to race, so completion is immediate.
        if (count == 0) {
            s.onComplete();
        }
    }

    /**
     * One per source; all share the winner flag, the set and the downstream.
     */
    static final class AmbInnerObserver implements CompletableObserver {

        final AtomicBoolean winner;
        final CompositeDisposable set;
        final CompletableObserver downstream;
        Disposable upstream;

        AmbInnerObserver(AtomicBoolean winner, CompositeDisposable set, CompletableObserver s) {
            this.winner = winner;
            this.set = set;
            this.downstream = s;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.upstream = d;
            set.add(d);
        }

        @Override
        public void onError(Throwable t) {
            // The winner takes its own disposable out of the set before disposing the rest, then
            // reports; a losing error goes to the global handler.
            if (winner.compareAndSet(false, true)) {
                set.remove(upstream);
                set.dispose();

                downstream.onError(t);
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            // A completion after another source has won is ignored.
            if (winner.compareAndSet(false, true)) {
                set.remove(upstream);
                set.dispose();

                downstream.onComplete();
            }
        }
    }
}
