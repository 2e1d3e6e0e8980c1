/*
 * Turns a Maybe into a Single that always succeeds with one Notification, holding the Maybe's
 * value, its empty completion, or its error.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.Notification;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.internal.operators.mixed.MaterializeSingleObserver;

public final class MaterializeObservable<T> extends Single<Notification<T>> {

    final Maybe<T> source;

    public MaterializeObservable(Maybe<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Notification<T>> observer) {
        source.subscribe(new MaterializeSingleObserver<T>(observer));
    }

}
