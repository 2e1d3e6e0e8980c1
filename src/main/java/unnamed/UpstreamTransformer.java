/*
 * Maps a Maybe of one element type to a MaybeSource of another.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.annotations.NonNull;

public interface UpstreamTransformer<Upstream, Downstream>
{
    @NonNull
    MaybeSource<Downstream> apply(@NonNull Maybe<Upstream> upstream);
}
