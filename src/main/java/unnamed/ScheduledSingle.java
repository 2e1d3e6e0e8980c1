/*
 * A Single that subscribes to its source on the given scheduler and passes the source's success or
 * error straight to the downstream observer. subscribeActual gives the downstream a disposable
 * first and then schedules the subscription. ScheduledObserver holds both the scheduled task's
 * handle and the source's own disposable, so disposing it cancels whichever stage is live.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledSingle<T> extends Single<T> {

    final SingleSource<? extends T> source;

    final Scheduler scheduler;

    public ScheduledSingle(SingleSource<? extends T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        ScheduledObserver<T> parent = new ScheduledObserver<T>(observer, source);
        // Comes before scheduling so the downstream can dispose even before the task runs.
        observer.onSubscribe(parent);
        Disposable f = scheduler.scheduleDirect(parent);
        // Lets dispose cancel a run that has not started yet; if dispose already ran, replace
        // disposes this handle at once.
        parent.task.replace(f);
    }

    // Subscribes to the source when run on the scheduler.
    static final class ScheduledObserver<T>
            extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable, Runnable {

        private static final long serialVersionUID = 7000911171163930287L;

        final SingleObserver<? super T> downstream;

        final SingleSource<? extends T> source;

        final SequentialDisposable task;

        ScheduledObserver(SingleObserver<? super T> downstream,
                          SingleSource<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            task.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Reads only the source-side reference, which dispose marks as disposed.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Stores the source's disposable here; if dispose already ran, set disposes it at
            // once.
            DisposableHelper.set(this, d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void run() {
            source.subscribe(this);
        }

    }
}
