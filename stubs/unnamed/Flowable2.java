package unnamed;

import io.reactivex.Flowable;
import org.reactivestreams.Publisher;

/**
 * Stand-in for RxJava 2's package-private io.reactivex.internal.operators.flowable.AbstractFlowableWithUpstream:
 * a Flowable operator that holds its upstream source.
 */
abstract class Flowable2<T, R> extends Flowable<R> {
    protected final Publisher<T> source;

    protected Flowable2(Publisher<T> source) {
        this.source = source;
    }
}
