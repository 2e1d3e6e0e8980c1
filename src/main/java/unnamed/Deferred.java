package unnamed;

public interface Deferred<T> extends Job {
    @ExperimentalStatus
    T getCompleted();

    @Nullable
    Object await(@NotNull Continuation<? super T> continuation);

    @NotNull
    SelectClause<T> getOnAwait();

    @Nullable
    @ExperimentalStatus
    Throwable getCompletionExceptionOrNull();

    public static final class DefaultImpls {
        @Deprecated(
                level = DeprecationLevel.HIDDEN,
                message = "Since 1.2.0, binary compatibility with versions <= 1.1.x"
        )
        public static void cancel(Deferred deferred) {
            Job.DefaultImpls.cancel(deferred);
        }

        @Deprecated(
                level = DeprecationLevel.ERROR,
                message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`."
        )
        @NotNull
        public static <T> Job plus(@NotNull Deferred<? extends T> deferred, @NotNull Job other) {
            return Job.DefaultImpls.plus(deferred, other);
        }

        public static <T, R> R fold(@NotNull Deferred<? extends T> deferred, R initial, @NotNull Operation<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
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
