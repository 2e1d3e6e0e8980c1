/*
 * Splits a source Flowable into consecutive collections. The current collection is emitted each
 * time a boundary Publisher signals, and a fresh one is taken from the supplier. BufferSubscriber
 * consumes the source, holds the open buffer under its own monitor and delivers finished buffers
 * through the queue-drain machinery it extends, while BoundarySubscriber only forwards boundary
 * signals into it. When either the source or the boundary completes, the last buffer is queued and
 * the downstream completes; an error from either cancels both and is passed on.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.MpscLinkedQueue;
import io.reactivex.internal.subscribers.QueueDrainSubscriber;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.QueueDrainHelper;
import io.reactivex.subscribers.SerializedSubscriber;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferWithBoundary<T, U extends Collection<? super T>, B> extends Flowable2<T, U> {
   final Publisher<B> boundary;
   final Callable<U> bufferSupplier;

   public BufferWithBoundary(Flowable<T> source, Publisher<B> boundary, Callable<U> bufferSupplier) {
      super(source);
      this.boundary = boundary;
      this.bufferSupplier = bufferSupplier;
   }

   @Override
   protected void subscribeActual(Subscriber<? super U> subscriber) {
      // Wrapping the downstream in SerializedSubscriber keeps signals ordered when the source and
      // the boundary call in from different threads.
      this.source.subscribe(new BufferSubscriber<>(new SerializedSubscriber<>(subscriber), this.bufferSupplier, this.boundary));
   }

   static final class BoundarySubscriber<T, U extends Collection<? super T>, B> extends AbstractSubscriber<B> {
      final BufferSubscriber<T, U, B> parent;

      @Override
      public void onComplete() {
         // Completing the boundary ends the whole output, just as completing the source does.
         this.parent.onComplete();
      }

      BoundarySubscriber(BufferSubscriber<T, U, B> parent) {
         this.parent = parent;
      }

      @Override
      public void onError(Throwable e) {
         this.parent.onError(e);
      }

      @Override
      public void onNext(B value) {
         // The boundary's value is ignored; only its arrival closes the current buffer.
         this.parent.emitBuffer();
      }
   }

   static final class BufferSubscriber<T, U extends Collection<? super T>, B> extends QueueDrainSubscriber<T, U, U> implements FlowableSubscriber<T>, Subscription, Disposable {
      final Publisher<B> boundary;
      final Callable<U> bufferSupplier;
      /**
       * The open buffer, guarded by this object's monitor. It is set to null once completion takes
       * it, after which onNext and emitBuffer do nothing.
       */
      U buffer;
      Disposable boundarySubscription;
      Subscription upstream;

      @Override
      public void cancel() {
         // The flag makes repeat calls no-ops. It is also set on the onSubscribe failure path, so
         // boundarySubscription is not touched there before it is assigned.
         if (!this.cancelled) {
            this.cancelled = true;
            this.boundarySubscription.dispose();
            this.upstream.cancel();
            // The queue is cleared only if this call wins the drain; otherwise the running drain
            // sees cancelled.
            if (this.enter()) {
               this.queue.clear();
            }
         }

      }

      @Override
      public boolean accept(Subscriber<? super U> subscriber, U buffer) {
         // Returning true lets the drain count this buffer as one delivered item against the
         // requested amount.
         this.downstream.onNext(buffer);
         return true;
      }

      BufferSubscriber(Subscriber<? super U> downstream, Callable<U> bufferSupplier, Publisher<B> boundary) {
         super(downstream, new MpscLinkedQueue<U>());
         this.bufferSupplier = bufferSupplier;
         this.boundary = boundary;
      }

      @Override
      public boolean isDisposed() {
         return this.cancelled;
      }

      @Override
      public void dispose() {
         this.cancel();
      }

      void emitBuffer() {
         Collection next;
         try {
            // The replacement is created outside the lock, so a slow supplier does not hold up
            // onNext.
            next = ObjectHelper.requireNonNull(this.bufferSupplier.call(), "The buffer supplied is null");
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            this.cancel();
            this.downstream.onError(e);
            return;
         }

         Collection previous;
         synchronized(this) {
            previous = this.buffer;
            // Null means completion already took the last buffer; the newly created one is
            // dropped.
            if (previous == null) {
               return;
            }
            this.buffer = (U)next;
         }

         // Emission happens outside the lock; the queue-drain helper delivers the buffer directly
         // or through the queue, with errors not delayed.
         this.fastPathOrderedEmitMax((U)previous, false, this);
      }

      @Override
      public void onError(Throwable e) {
         this.cancel();
         this.downstream.onError(e);
      }

      @Override
      public void onNext(T value) {
         synchronized(this) {
            U buffer = this.buffer;
            if (buffer == null) {
               return;
            }
            // Items that arrive after completion find a null buffer and are ignored.
            buffer.add(value);
         }
      }

      @Override
      public void onComplete() {
         Collection last;
         synchronized(this) {
            last = this.buffer;
            // A second completion, from whichever of source and boundary finishes later, returns
            // here.
            if (last == null) {
               return;
            }
            this.buffer = null;
         }

         ((SimplePlainQueue)this.queue).offer(last);
         this.done = true;
         // The last buffer is queued and done is set before entering the drain, so drainMaxLoop
         // delivers it after any buffers still waiting and then completes the downstream.
         if (this.enter()) {
            QueueDrainHelper.drainMaxLoop(this.queue, this.downstream, false, this, this);
         }
      }

      @Override
      public void request(long n) {
         // Adds n to the requested count kept by QueueDrainSubscriber.
         this.requested(n);
      }

      @Override
      public void onSubscribe(Subscription subscription) {
         if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;

            Collection initial;
            try {
               initial = ObjectHelper.requireNonNull(this.bufferSupplier.call(), "The buffer supplied is null");
            } catch (Throwable e) {
               Exceptions.throwIfFatal(e);
               this.cancelled = true;
               subscription.cancel();
               // EmptySubscription.error gives the downstream a subscription before the error, as
               // the Reactive Streams rules require.
               EmptySubscription.error(e, this.downstream);
               return;
            }

            this.buffer = (U)initial;
            BoundarySubscriber<T, U, B> boundarySubscriber = new BoundarySubscriber<>(this);
            // Assigned before downstream.onSubscribe, so a cancel issued from inside that call can
            // dispose it.
            this.boundarySubscription = boundarySubscriber;
            this.downstream.onSubscribe(this);
            if (!this.cancelled) {
               // The source is requested without limit because buffers are cut by the boundary,
               // not by demand; downstream demand applies only to emitted buffers.
               subscription.request(Long.MAX_VALUE);
               this.boundary.subscribe(boundarySubscriber);
            }
         }

      }
   }
}
