package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.FlowableSubscriber;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Shared no-op observer: it cancels or disposes whatever it is subscribed with,
 * ignores all values and passes errors on to {@link RxJavaPlugins}.
 */
public enum EmptyObserver implements FlowableSubscriber<Object>,
        Observer<Object>, MaybeObserver<Object>, SingleObserver<Object>,
        CompletableObserver, Subscription, Disposable {


    INSTANCE;


    /**
     * Returns the shared instance as a {@code Subscriber}.
     * @param <T> the value type
     * @return an {@code Subscriber} instance
     */
    @SuppressWarnings("unchecked")
    public static <T> Subscriber<T> asSubscriber() {
        return (Subscriber<T>) INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static <T> Observer<T> asObserver() {

        return (Observer<T>) INSTANCE;
    }


    @Override
    public void cancel() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isDisposed() {
        return true;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        RxJavaPlugins.onError(e);
    }

    @Override
    public void onNext(Object t) {

    }

    @Override
    public void onSubscribe(Subscription s) {
        s.cancel();
    }

    @Override
    public void onSubscribe(Disposable d) {
        d.dispose();
    }

    @Override
    public void onSuccess(Object value) {
    }

    @Override
    public void request(long n) {

    }
}
