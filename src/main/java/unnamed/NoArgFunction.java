/*
 * Kotlin function type with no parameters, called from Java through invoke.
 */
package unnamed;

import kotlin.Function;

public interface NoArgFunction<R> extends Function<R> {

    R invoke();
}
