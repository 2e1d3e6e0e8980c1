package unnamed;

import androidx.annotation.RestrictTo;

/**
 * Marker interface restricted to use within the library.
 *
 * @see RestrictTo
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface InternalApi {}
