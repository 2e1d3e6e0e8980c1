/*
 * Four retry outcomes; each constant, used as a BiFunction, ignores both arguments and returns
 * itself.
 */
package unnamed;

import io.reactivex.functions.BiFunction;

public enum RetryDecision implements BiFunction<Long, Throwable, RetryDecision> {
    STOP,ERROR,SKIP,RETRY;

    @Override
    public RetryDecision apply(Long aLong, Throwable throwable) {
        return this;
    }
}
