/*
 * Callback source: subscribe takes an Observer, whose onResult receives an Outcome.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Source<T> {
    void subscribe(@NonNull Source.Observer<T> observer);

    interface Observer<T> {
        @CallbackMethod
        void onResult(Outcome<T> result);
    }
}
