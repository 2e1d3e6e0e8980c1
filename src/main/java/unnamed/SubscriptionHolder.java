package unnamed;

public abstract class SubscriptionHolder<T> implements fu3<T> {
    private bq0 subscription;


    protected final void disposeSubscription() {
        bq0 disposable = subscription;
        subscription = gq0.DISPOSED;
        disposable.dispose();
    }


    @Override
    public final void O0O0O0O0O(@wj3 bq0 s) {
        if (ew0.OO0O0O0O0(subscription, s, getClass())) {
            subscription = s;
            onStart();
        }
    }


    protected void onStart() {
    }
}
