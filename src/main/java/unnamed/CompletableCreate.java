/*
 * Turns a callback-style CompletableOnSubscribe into a Completable by giving each subscriber its
 * own Emitter, which the source then drives. The Emitter is handed to the observer as its
 * Disposable before the source runs. It holds the resource registered through setDisposable or
 * setCancellable in its atomic reference. A terminal event or dispose atomically swaps in
 * DISPOSED, so only the first of them reaches the observer and the held resource is released.
 * Errors thrown by the source's subscribe call are routed to onError, and errors that can no
 * longer be delivered go to RxJavaPlugins.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableCreate extends Completable {

    final CompletableOnSubscribe source;

    public CompletableCreate(CompletableOnSubscribe source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver t) {
        Emitter parent = new Emitter(t);
        // The observer gets its Disposable before the source runs, so it can dispose early, and
        // any event the source emits synchronously arrives after onSubscribe.
        t.onSubscribe(parent);
        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            // Fatal JVM errors are rethrown instead of being delivered; anything else becomes a
            // normal onError, or goes to the global handler if the emitter has already terminated.
            Exceptions.throwIfFatal(ex);
            parent.onError(ex);
        }
    }

    /**
     * The referenced value is the resource to release. It is null until one is set and DISPOSED
     * after termination or disposal.
     */
    static final class Emitter extends AtomicReference<Disposable> implements CompletableEmitter, Disposable {

        private static final long serialVersionUID = -2467358622224974244L;

        final CompletableObserver emitter;

        Emitter(CompletableObserver emitter) {
            this.emitter = emitter;
        }

        @Override
        public boolean tryOnError(Throwable t) {
            if (t == null) {
                // A null error is replaced so the observer always receives a non-null Throwable.
                t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }

            // The plain read skips the write when already terminated, and getAndSet picks a single
            // winner when onError, onComplete and dispose race.
            Disposable d = get();
            DisposableHelper dhelp = DisposableHelper.DISPOSED;
            if (d != dhelp) {
                d = getAndSet(dhelp);
                if (d != dhelp) {
                    try {
                        emitter.onError(t);
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                    // True only for the call that actually delivered the error; false once
                    // completed, errored or disposed.
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onComplete() {
            Disposable d = get();
            DisposableHelper dhelp = DisposableHelper.DISPOSED;
            if (d != dhelp) {
                d = getAndSet(dhelp);
                if (d != dhelp) {
                    try {
                        emitter.onComplete();
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // An error arriving after termination is not dropped but reported to the global
            // RxJavaPlugins handler.
            if (!tryOnError(t)) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void setCancellable(Cancellable c) {
            // The Cancellable is wrapped so that its cancel runs when this emitter is disposed or
            // terminates.
            setDisposable(new CancellableDisposable(c));
        }

        @Override
        public void setDisposable(Disposable d) {
            // DisposableHelper.set disposes any previously held resource, and disposes the new one
            // at once if the emitter is already DISPOSED.
            DisposableHelper.set(this, d);
        }

        @Override
        public void dispose() {
            // After this, onComplete is a no-op and onError is passed to RxJavaPlugins instead of
            // the observer.
            DisposableHelper.dispose(this);
        }

        @Override
        public String toString() {
            return String.format("%s{%s}", Emitter.class.getSimpleName(), super.toString());
        }

    }

}
