package unnamed;

import androidx.annotation.Nullable;

public interface Combiner<TInput, TResult> {
    /**
     * Modify an existing result item with a new input item.
     *
     * @param currentResult The current item of type {@code TInput}.
     * @param input         The next input item.
     * @return The updated result item, or {@code null}.
     */
    @Nullable
    TInput combine(TInput currentResult, TResult input);
}
