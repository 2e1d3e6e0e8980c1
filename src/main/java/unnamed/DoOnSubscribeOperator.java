/*
 * Passes every item, completion and error from a Publisher to its subscriber unchanged, while
 * running one callback when the upstream Subscription arrives, one for each request amount and one
 * on the first cancel. subscribeActual wraps each downstream subscriber in a
 * DoOnSubscribeSubscriber, which acts as subscriber to the source and as subscription to the
 * downstream, so both signal directions pass through it. Its upstream field moves from null to the
 * real subscription and then to CANCELLED, and onComplete and onError read it to decide whether to
 * forward.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.LongConsumer;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Passes items through and calls the given callbacks when the upstream subscription
 * is received, requested from and cancelled.
 *
 * @param <T> the value type
 */
public final class DoOnSubscribeOperator<T> extends Flowable2<T, T> {

    private final Consumer<? super Subscription> onSubscribe;
    private final LongConsumer onRequest;
    private final Action onCancel;

    public DoOnSubscribeOperator(Publisher<T> source, Consumer<? super Subscription> onSubscribe, LongConsumer onRequest, Action onCancel) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onRequest = onRequest;
        this.onCancel = onCancel;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        // A new wrapper is created for each subscription, so upstream state is never shared
        // between subscribers.
        source.subscribe(new DoOnSubscribeSubscriber<>(subscriber, onSubscribe, onRequest, onCancel));
    }

    /**
     * Forwards all signals to {@link #downstream} and runs the callbacks on subscribe, request and cancel.
     *
     * @param <T> the value type
     */
    static final class DoOnSubscribeSubscriber<T> implements FlowableSubscriber<T>, Subscription {

        final Subscriber<? super T> downstream;
        final Consumer<? super Subscription> onSubscribeAction;
        final LongConsumer onRequestAction;
        final Action onCancelAction;
        Subscription upstream;

        DoOnSubscribeSubscriber(Subscriber<? super T> downstream, Consumer<? super Subscription> onSubscribeAction, LongConsumer onRequestAction, Action onCancelAction) {
            this.downstream = downstream;
            this.onSubscribeAction = onSubscribeAction;
            this.onCancelAction = onCancelAction;
            this.onRequestAction = onRequestAction;
        }

        @Override
        public void onSubscribe(Subscription upstream) {
            // The callback runs before the subscription is stored or shown downstream, so it sees
            // upstream before any request can be made.
            try {
                onSubscribeAction.accept(upstream);
            } catch (Throwable e) {
                // Fatal errors are rethrown; any other error cancels upstream, marks this wrapper
                // CANCELLED so later cancel and terminal signals are ignored, and gives downstream
                // an empty subscription followed by the error.
                Exceptions.throwIfFatal(e);
                upstream.cancel();
                this.upstream = SubscriptionHelper.CANCELLED;
                EmptySubscription.error(e, downstream);
                return;
            }

            // A second onSubscribe finds upstream already set; validate then cancels the new
            // subscription and reports the protocol error to RxJavaPlugins.
            if (SubscriptionHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;

                // Downstream receives this wrapper instead of upstream, which is what routes its
                // request and cancel calls through the callbacks.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void cancel() {
            Subscription upstream = this.upstream;
            // The field is set to CANCELLED before the callback runs, so only the first cancel
            // takes effect, including a cancel called again from inside onCancelAction.
            if (upstream != SubscriptionHelper.CANCELLED) {
                this.upstream = SubscriptionHelper.CANCELLED;
                try {
                    onCancelAction.run();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // After cancellation there is no downstream to notify, so a callback error
                    // goes to the global handler, and upstream is still cancelled afterwards.
                    RxJavaPlugins.onError(e);
                }

                upstream.cancel();
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onComplete() {
            // Once cancelled, completion is dropped, so downstream never receives a terminal
            // signal after cancelling or after the error from a failed onSubscribe callback.
            if (upstream != SubscriptionHelper.CANCELLED) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (upstream != SubscriptionHelper.CANCELLED) {
                downstream.onError(throwable);
            } else {
                // An error arriving after cancellation is not lost; it goes to the global
                // RxJavaPlugins handler instead.
                RxJavaPlugins.onError(throwable);
            }
        }

        @Override
        public void request(long amount) {
            try {
                // The callback sees each amount before upstream does; if it throws, the error is
                // reported globally and the request is still passed on.
                onRequestAction.accept(amount);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }

            upstream.request(amount);
        }
    }
}
