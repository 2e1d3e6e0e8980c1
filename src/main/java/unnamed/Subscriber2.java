/*
 * A single-method callback that receives an RxJava ObservableEmitter and may throw any Exception.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;

public interface Subscriber2<T> {
    void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception;
}
