/*
 * Emits a running accumulation of upstream items. The first item passes through unchanged; each
 * later item is replaced by accumulator(previous result, item), which becomes the new previous
 * result. ScanObserver forwards disposal upstream, and its done flag keeps every signal from
 * reaching downstream after a terminal event.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class ScanOperator<T> extends AbstractUpstreamObservable<T, T> {
   final BiFunction<T, T, T> accumulator;

   public ScanOperator(ObservableSource<T> source, BiFunction<T, T, T> accumulator) {
      super(source);
      this.accumulator = accumulator;
   }

   public void subscribeActual(Observer<? super T> t) {
      this.source.subscribe(new ScanObserver(t, this.accumulator));
   }

   static final class ScanObserver<T> implements Observer<T>, Disposable {
      final Observer<? super T> downstream;
      final BiFunction<T, T, T> accumulator;
      Disposable upstream;
      T lastValue;
      boolean done;

      ScanObserver(Observer<? super T> actual, BiFunction<T, T, T> accumulator) {
         this.downstream = actual;
         this.accumulator = accumulator;
      }

      public void onSubscribe(Disposable d) {
         if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
         }

      }

      public void onNext(T t) {
         if (!this.done) {
            Observer<? super T> a = this.downstream;
            T v = this.lastValue;
            // A null lastValue means nothing has been emitted yet; with a sum accumulator, items
            // 1, 2 and 3 give 1, 3 and 6.
            if (v == null) {
               this.lastValue = (T) t;
               a.onNext(t);
            } else {
               try {
                  // A null result becomes an error instead of being stored, because a null
                  // lastValue would make the next item pass through as if it were the first.
                  t = ObjectHelper.requireNonNull((T) ((T) this.accumulator.apply(v, t)), "The value returned by the accumulator is null");
               } catch (Throwable ex) {
                  // Fatal errors are rethrown; other errors cancel the upstream and end the stream
                  // through onError, which sets done so that later items are ignored.
                  Exceptions.throwIfFatal(ex);
                  this.upstream.dispose();
                  this.onError(ex);
                  return;
               }

               this.lastValue = (T) t;
               a.onNext(t);
            }
         }
      }

      public void onError(Throwable t) {
         if (this.done) {
            // An error after termination cannot go downstream, so the global RxJavaPlugins handler
            // receives it.
            RxJavaPlugins.onError(t);
         } else {
            this.done = true;
            this.downstream.onError(t);
         }
      }

      public void onComplete() {
         if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
         }
      }

      public void dispose() {
         this.upstream.dispose();
      }

      public boolean isDisposed() {
         return this.upstream.isDisposed();
      }
   }
}
