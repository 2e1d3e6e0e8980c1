package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;

/**
 * Transforms an upstream [Observable] into a downstream [ObservableSource].
 * @param <Upstream> the element type of the upstream [Observable]
 * @param <Downstream> the element type of the returned source
 */
public interface UpstreamTransformer2<Upstream, Downstream> {

    /**
     * Applies operators onto the upstream [Observable] and returns a [ObservableSource].
     * @param upstream the [Observable] on which the transformer should apply the operator set
     * @return a [ObservableSource] as the result of the transformation
     */
    @NonNull
    ObservableSource<Downstream> apply(@NonNull Observable<Upstream> upstream);
}
