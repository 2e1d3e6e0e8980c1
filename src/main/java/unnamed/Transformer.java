package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import androidx.annotation.NonNull;

/**
 * Turns MultiModelLoaderFactory into a TransformResult; clear is separate.
 */
public interface Transformer<T, Y> {
    @NonNull
    ModelLoader<T, Y> transform(@NonNull MultiModelLoaderFactory source);

    void clear();
}
