package unnamed;

import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.selects.SelectClause0;
import kotlinx.coroutines.selects.SelectClause1;
import kotlinx.coroutines.selects.SelectClause2;
import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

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
    void onTimeoutLambda(long timeMillis,
                         @NotNull Function1<? super Continuation<? super R>, ?> block);

    /**
     * Registers the given default clause together with its block.
     *
     * @param block suspending block of the default clause.
     */
    void onDefaultSelect(@NotNull SelectClause0 select,
                         @NotNull Function1<? super Continuation<? super R>, ?> block);


    /**
     * Registers the select clause with an additional parameter.
     */
    <P, Q> void onAwaitWithValue(@NotNull SelectClause2<? super P, ? extends Q> select,
                                 P param,
                                 @NotNull Function2<? super Q, ? super Continuation<? super R>, ?> block);

    <Q> void onReceive(@NotNull SelectClause1<? extends Q> select,
                       @NotNull Function2<? super Q, ? super Continuation<? super R>, ?> block);

    <P, Q> void onAwaitTransform(@NotNull SelectClause2<? super P, ? extends Q> select,
                                 @NotNull Function2<? super Q, ? super Continuation<? super R>, ?> block);


    final class SelectBuilderHelper {

        public static <R, P, Q> void select(@NotNull SelectBuilder<? super R> $this,
                                            @NotNull SelectClause2<? super P, ? extends Q> select,
                                            @NotNull Function2<? super Q, ? super Continuation<? super R>, ?> block) {

            $this.onAwaitWithValue(select, null, block);
        }


        /**
         * Registers a timeout clause on the given builder.
         */
        @Deprecated(level = DeprecationLevel.ERROR, message = "Replaced with the same extension function", replaceWith = @ReplaceWith(expression = "onTimeout", imports = {"kotlinx.coroutines.selects.onTimeout"}))
        @ExperimentalCoroutinesApi
        public static <R> void onTimeout(@NotNull SelectBuilder<? super R> $this, long timeMillis,
                                         @NotNull Function1<? super Continuation<? super R>, ?> block) {
            $this.onTimeoutLambda(timeMillis, block);
        }
    }
}
