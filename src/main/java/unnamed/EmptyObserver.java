package unnamed;

/**
 * Shared no-op observer: it cancels or disposes whatever it is subscribed with,
 * ignores all values and passes errors on to {@link RxPlugins2}.
 */
public enum EmptyObserver implements FlowableSubscriber<Object>,
        Observer<Object>, SingleObserver2<Object>, SingleObserver<Object>,
        CompletableObserver, CancelableRequest, Disposable {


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
        RxPlugins2.onError(e);
    }

    @Override
    public void onNext(Object t) {

    }

    @Override
    public void onSubscribe(CancelableRequest s) {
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
