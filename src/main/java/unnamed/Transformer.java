package unnamed;

import androidx.annotation.NonNull;

/**
 * Turns SourceData into a TransformResult; clear is separate.
 */
public interface Transformer<T, Y> {
    @NonNull
    TransformResult<T, Y> transform(@NonNull SourceData source);

    void clear();
}
