/*
 * Java-side form of the kotlinx.coroutines Deferred interface, a Job that also carries a result of
 * type T. await is a suspend function, so it takes a Continuation and returns Object, either the
 * result or the coroutine suspension marker. DefaultImpls holds static bodies for the interface's
 * default methods. Apart from cancel, each one forwards to Job.DefaultImpls with the deferred as
 * receiver.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.selects.SelectClause1;
import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public interface Deferred<T> extends Job {
    @ExperimentalCoroutinesApi
    T getCompleted();

    /**
     * Callers from Java must supply the Continuation themselves and treat the Object return as
     * either T or the suspension marker.
     */
    @Nullable
    Object await(@NotNull Continuation<? super T> continuation);

    @NotNull
    SelectClause1<T> getOnAwait();

    @Nullable
    @ExperimentalCoroutinesApi
    Throwable getCompletionExceptionOrNull();

    public static final class DefaultImpls {
        @Deprecated(
                level = DeprecationLevel.HIDDEN,
                message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
        )
        public static void cancel(Deferred deferred) {
            // The hidden no-argument cancel is kept for binary callers; it cancels with a null
            // CancellationException, meaning no explicit cause.
            deferred.cancel((java.util.concurrent.CancellationException) null);
        }

        @Deprecated(
                level = DeprecationLevel.ERROR,
                message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`."
        )
        @NotNull
        public static <T> Job plus(@NotNull Deferred<? extends T> deferred, @NotNull Job other) {
            // Job + Job keeps only the right-hand job, which is why this overload is deprecated at
            // error level.
            return Job.DefaultImpls.plus(deferred, other);
        }

        public static <T, R> R fold(@NotNull Deferred<? extends T> deferred, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return Job.DefaultImpls.fold(deferred, initial, operation);
        }

        @Nullable
        public static <T, E extends CoroutineContext.Element> E get(@NotNull Deferred<? extends T> deferred, @NotNull CoroutineContext.Key<E> key) {
            return Job.DefaultImpls.get(deferred, key);
        }

        @NotNull
        public static <T> CoroutineContext minusKey(@NotNull Deferred<? extends T> deferred, @NotNull CoroutineContext.Key<?> key) {
            return Job.DefaultImpls.minusKey(deferred, key);
        }

        @NotNull
        public static <T> CoroutineContext plus(@NotNull Deferred<? extends T> deferred, @NotNull CoroutineContext context) {
            return Job.DefaultImpls.plus(deferred, context);
        }
    }
}
