package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an element whose nullability is unknown.
 */
@NullabilityMarker(when = Nullability.UNKNOWN)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@ApiVisibility
public @interface NullabilityUnknown {}
