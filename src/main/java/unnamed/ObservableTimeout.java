/*
 * RxJava timeout operator: each item must arrive within timeout of subscription or of the previous
 * item. Otherwise the sequence ends with a TimeoutException, or switches to the other source when
 * one is given. Both observers keep a long index. Every item advances it, cancels the pending
 * timer and schedules a new one tagged with the new index, and a timer acts only if the index
 * still equals its tag. Long.MAX_VALUE marks the terminal state, so items, errors, completion and
 * timeouts race through compare-and-set and only one ends the sequence.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableTimeout<T> extends AbstractUpstreamObservable<T, T> {

	final long timeout;
	final TimeUnit unit;
	final Scheduler scheduler;
	final ObservableSource<? extends T> other;

	public ObservableTimeout(Observable<T> source, long timeout, TimeUnit unit,
	                         Scheduler scheduler, ObservableSource<? extends T> other) {
		super(source);
		this.timeout = timeout;
		this.unit = unit;
		this.scheduler = scheduler;
		this.other = other;
	}

	@Override
	protected void subscribeActual(Observer<? super T> observer) {
		// A null fallback selects the variant that errors on timeout. In both variants,
		// onSubscribe reaches downstream first so it can dispose early. The first timer, tagged 0
		// to match the initial index, is scheduled before the source is subscribed, so task
		// already holds a timer when the first onNext calls task.get().
		if (other == null) {
			TimeoutObserver<T> parent = new TimeoutObserver<>(
				observer, timeout, unit, scheduler.createWorker());
			observer.onSubscribe(parent);
			parent.startTimeout(0L);
			source.subscribe(parent);
		} else {
			TimeoutFallbackObserver<T> parent = new TimeoutFallbackObserver<>(
				observer, timeout, unit, scheduler.createWorker(), other);
			observer.onSubscribe(parent);
			parent.startTimeout(0L);
			source.subscribe(parent);
		}
	}

	interface TimeoutSupport {

		void onTimeout(long idx);

	}

	/**
	 * Runs on the worker after the delay and reports the index it was scheduled with.
	 */
	static final class TimeoutTask implements Runnable {
		final TimeoutSupport parent;

		final long index;

		TimeoutTask(long index, TimeoutSupport parent) {
			this.index = index;
			this.parent = parent;
		}

		@Override
		public void run() {
			parent.onTimeout(index);
		}
	}

	/**
	 * Extends AtomicLong so the observer itself holds the index.
	 */
	static final class TimeoutObserver<T> extends AtomicLong implements Observer<T>, Disposable,
		TimeoutSupport {

		private static final long serialVersionUID = 3764492702657003550L;

		final Observer<? super T> downstream;

		final long timeout;

		final TimeUnit unit;

		final Scheduler.Worker worker;

		final SequentialDisposable task;

		final AtomicReference<Disposable> upstream;

		TimeoutObserver(Observer<? super T> actual, long timeout, TimeUnit unit, Scheduler.Worker worker) {
			this.downstream = actual;
			this.timeout = timeout;
			this.unit = unit;
			this.worker = worker;
			this.task = new SequentialDisposable();
			this.upstream = new AtomicReference<>();
		}

		@Override
		public void onSubscribe(Disposable s) {
			DisposableHelper.setOnce(upstream, s);
		}

		@Override
		public void onNext(T t) {
			long idx = get();
			if (idx != Long.MAX_VALUE) {
				long nextIdx = idx + 1;
				// Losing this race means a timeout or terminal event won, and the item is dropped.
				// Example: at index 3 an item arrives, the CAS moves to 4, timer 3 is disposed,
				// the item is emitted and timer 4 is scheduled. A late timer 3 then fails its CAS
				// against 4.
				if (compareAndSet(idx, nextIdx)) {
					task.get().dispose();

					downstream.onNext(t);

					startTimeout(nextIdx);
				}
			}
		}

		@Override
		public void onError(Throwable t) {
			if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
				task.dispose();

				downstream.onError(t);

				worker.dispose();
			} else {
				// An error after the terminal state goes to the global handler instead of
				// downstream; a late completion is ignored.
				RxJavaPlugins.onError(t);
			}
		}

		@Override
		public void onComplete() {
			if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
				task.dispose();

				downstream.onComplete();

				worker.dispose();
			}
		}

		@Override
		public void onTimeout(long idx) {
			// Succeeds only if no item arrived since this timer was scheduled and the sequence has
			// not ended.
			if (compareAndSet(idx, Long.MAX_VALUE)) {
				DisposableHelper.dispose(upstream);

				downstream.onError(new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit)));

				worker.dispose();
			}
		}

		void startTimeout(long nextIdx) {
			task.replace(worker.schedule(new TimeoutTask(nextIdx, this), timeout, unit));
		}

		@Override
		public void dispose() {
			DisposableHelper.dispose(upstream);
			worker.dispose();
		}

		@Override
		public boolean isDisposed() {
			return DisposableHelper.isDisposed(upstream.get());
		}
	}

	/**
	 * Extends AtomicReference to hold the fallback subscription, so disposing this observer also
	 * cancels the fallback after a switch.
	 */
	static final class TimeoutFallbackObserver<T>
		extends AtomicReference<Disposable>
		implements Observer<T>, Disposable, TimeoutSupport {

		private static final long serialVersionUID = 3764492702657003550L;

		final Observer<? super T> downstream;

		final long timeout;

		final TimeUnit unit;

		final Scheduler.Worker worker;

		final SequentialDisposable task;

		final AtomicLong index;

		final AtomicReference<Disposable> upstream;

		ObservableSource<? extends T> fallback;

		TimeoutFallbackObserver(Observer<? super T> actual, long timeout, TimeUnit unit,
		                        Scheduler.Worker worker, ObservableSource<? extends T> fallback) {
			this.downstream = actual;
			this.timeout = timeout;
			this.unit = unit;
			this.worker = worker;
			this.fallback = fallback;
			this.task = new SequentialDisposable();
			this.index = new AtomicLong();
			this.upstream = new AtomicReference<>();
		}

		@Override
		public void onSubscribe(Disposable s) {
			DisposableHelper.setOnce(upstream, s);
		}

		@Override
		public void onNext(T t) {
			long idx = index.get();
			if (idx != Long.MAX_VALUE) {
				long nextIdx = idx + 1;
				if (index.compareAndSet(idx, nextIdx)) {
					task.get().dispose();

					downstream.onNext(t);

					startTimeout(nextIdx);
				}
			}
		}

		@Override
		public void onError(Throwable t) {
			if (index.getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
				task.dispose();

				downstream.onError(t);

				worker.dispose();
			} else {
				RxJavaPlugins.onError(t);
			}
		}

		@Override
		public void onComplete() {
			if (index.getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
				task.dispose();

				downstream.onComplete();

				worker.dispose();
			}
		}

		@Override
		public void onTimeout(long idx) {
			if (index.compareAndSet(idx, Long.MAX_VALUE)) {
				DisposableHelper.dispose(upstream);

				ObservableSource<? extends T> f = fallback;
				fallback = null;
				// The DelegatingObserver stores the fallback's Disposable into this observer,
				// which dispose and isDisposed then act on.
				f.subscribe(new DelegatingObserver<T>(downstream, this));

				// The worker only drives timers, so it is released once the fallback takes over.
				worker.dispose();
			}
		}

		void startTimeout(long nextIdx) {
			task.replace(worker.schedule(new TimeoutTask(nextIdx, this), timeout, unit));
		}

		@Override
		public void dispose() {
			DisposableHelper.dispose(upstream);
			DisposableHelper.dispose(this);
			worker.dispose();
		}

		@Override
		public boolean isDisposed() {
			// Checks only the fallback slot, which holds DISPOSED after dispose() and otherwise
			// null or the fallback subscription.
			return DisposableHelper.isDisposed(get());
		}
	}

	static final class DelegatingObserver<T> implements Observer<T> {

		final Observer<? super T> downstream;

		final AtomicReference<Disposable> upstream;

		DelegatingObserver(Observer<? super T> actual, AtomicReference<Disposable> upstream) {
			this.downstream = actual;
			this.upstream = upstream;
		}

		@Override
		public void onSubscribe(Disposable s) {
			// Uses replace rather than setOnce because dispose may already have set the slot; if
			// it holds DISPOSED, the new subscription is disposed at once.
			DisposableHelper.replace(upstream, s);
		}

		@Override
		public void onNext(T t) {
			downstream.onNext(t);
		}

		@Override
		public void onError(Throwable t) {
			downstream.onError(t);
		}

		@Override
		public void onComplete() {
			downstream.onComplete();
		}
	}
}
