/*
 * Abstract base for string escapers that also exposes escape as a Guava Function.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;
import com.google.errorprone.annotations.DoNotMock;

@GwtCompatible
@DoNotMock(
        "Use Escapers.nullEscaper() or another methods from the *Escapers classes"
)
public abstract class Escaper {
    /**
     * Created once per instance, so asFunction always returns the same object, which calls this
     * escaper's escape.
     */
    private final Function<String, String> function = this::escape;

    protected Escaper() {
    }

    public abstract String escape(String string);

    public final Function<String, String> asFunction() {
        return this.function;
    }
}
