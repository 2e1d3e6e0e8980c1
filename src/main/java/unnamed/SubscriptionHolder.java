/*
 * Base observer that stores its one upstream Disposable. onSubscribe accepts it only if
 * EndConsumerHelper.validate passes, then calls the overridable onStart hook.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

public abstract class SubscriptionHolder<T> implements Observer<T> {
    private Disposable subscription;


    protected final void disposeSubscription() {
        Disposable disposable = subscription;
        // The field is set to DISPOSED before disposing, so later checks of the field see this
        // observer as ended.
        subscription = DisposableHelper.DISPOSED;
        disposable.dispose();
    }


    @Override
    public final void onSubscribe(@NonNull Disposable s) {
        if (EndConsumerHelper.validate(subscription, s, getClass())) {
            subscription = s;
            onStart();
        }
    }


    protected void onStart() {
    }
}
