package unnamed;

/**
 * Receiver scope for registering select clauses whose blocks produce a result of type {@code R}.
 */
public interface SelectBuilder<R> {
    /**
     * Clause that selects the given [block] after the specified [timeMillis].
     *
     * @param timeMillis timeout time in milliseconds.
     * @param block      suspending block to execute if the timeout elapses.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "Replaced with the same extension function", replaceWith = @ReplaceWith(expression = "onTimeout", imports = {"kotlinx.coroutines.selects.onTimeout"}))
    @ExperimentalCoroutinesApi
    @ExperimentalStatus
    void onTimeoutLambda(long timeMillis,
                         @NotNull Function1<? super Continuation<? super R>, ?> block);

    /**
     * Registers the given default clause together with its block.
     *
     * @param block suspending block of the default clause.
     */
    void onDefaultSelect(@NotNull DefaultClause select,
                         @NotNull Function1<? super Continuation<? super R>, ?> block);


    /**
     * Registers the select clause with an additional parameter.
     */
    <P, Q> void onAwaitWithValue(@NotNull SelectClause1<? super P, ? extends Q> select,
                                 P param,
                                 @NotNull Operation<? super Q, ? super Continuation<? super R>, ?> block);

    <Q> void onReceive(@NotNull SelectClause<? extends Q> select,
                       @NotNull Operation<? super Q, ? super Continuation<? super R>, ?> block);

    <P, Q> void onAwaitTransform(@NotNull SelectClause1<? super P, ? extends Q> select,
                                 @NotNull Operation<? super Q, ? super Continuation<? super R>, ?> block);


    final class SelectBuilderHelper {

        public static <R, P, Q> void select(@NotNull SelectBuilder<? super R> $this,
                                            @NotNull SelectClause1<? super P, ? extends Q> select,
                                            @NotNull Operation<? super Q, ? super Continuation<? super R>, ?> block) {

            $this.onAwaitWithValue(select, null, block);
        }


        /**
         * Registers a timeout clause on the given builder.
         */
        @Deprecated(level = DeprecationLevel.ERROR, message = "Replaced with the same extension function", replaceWith = @ReplaceWith(expression = "onTimeout", imports = {"kotlinx.coroutines.selects.onTimeout"}))
        @ExperimentalCoroutinesApi
        @ExperimentalStatus
        public static <R> void onTimeout(@NotNull SelectBuilder<? super R> $this, long timeMillis,
                                         @NotNull Function1<? super Continuation<? super R>, ?> block) {
            SelectOnTimeout.onTimeout($this, timeMillis, block);
        }
    }
}
