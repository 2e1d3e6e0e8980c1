package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept only in source, so it cannot be read through reflection at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
@Documented
@AllowedTargets(allowedTargets = AnnotationTarget.FIELD)
@RetainedAt(value = AnnotationRetention.SOURCE)
@ApiMarker
public @interface FieldMarker {
}
