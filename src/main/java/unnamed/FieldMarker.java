/*
 * Declares a field-only marker annotation, retained only in source for both Java and Kotlin, so it
 * is absent from compiled classes and cannot be read by reflection at run time.
 */
package unnamed;

import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
@Documented
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FIELD)
@kotlin.annotation.Retention(value = AnnotationRetention.SOURCE)
@MustBeDocumented
public @interface FieldMarker {
}
