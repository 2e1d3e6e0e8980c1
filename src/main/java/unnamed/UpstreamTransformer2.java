package unnamed;

/**
 * Transforms an upstream [Observable] into a downstream [ObservableSource2].
 * @param <Upstream> the element type of the upstream [Observable]
 * @param <Downstream> the element type of the returned source
 */
public interface UpstreamTransformer2<Upstream, Downstream> {

    /**
     * Applies operators onto the upstream [Observable] and returns a [ObservableSource2].
     * @param upstream the [Observable] on which the transformer should apply the operator set
     * @return a [ObservableSource2] as the result of the transformation
     */
    @NonNull2
    ObservableSource2<Downstream> apply(@NonNull2 Observable<Upstream> upstream);
}
