package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

/**
 * Stand-in for RxJava 2's package-private io.reactivex.internal.operators.maybe.AbstractMaybeWithUpstream:
 * a Maybe operator that holds its upstream source.
 */
abstract class AbstractUpstreamMaybe<T, R> extends Maybe<R> {
    protected final MaybeSource<T> source;

    AbstractUpstreamMaybe(MaybeSource<T> source) {
        this.source = source;
    }
}
