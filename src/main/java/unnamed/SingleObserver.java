/*
 * Callback interface for a single-value source: onSubscribe receives a Disposable, onSuccess the
 * value, and onError a failure.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public interface SingleObserver<T> {

    void onError(@NonNull Throwable throwable);

    void onSubscribe(@NonNull Disposable disposable);

    void onSuccess(@NonNull T t);
}
