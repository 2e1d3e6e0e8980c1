package unnamed;

public interface UpstreamTransformer<Upstream, Downstream>
{
    @NonNull
    MaybeSource<Downstream> apply(@NonNull Maybe<Upstream> upstream);
}
