/*
 * Declares a runtime-retained qualifier for type uses and type parameters, rooted by an empty
 * SubtypeOf, whose SiPrefix value defaults to one.
 */
package unnamed;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@SubtypeOf({})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeNullabilityAnnotation {

    SiPrefix value() default SiPrefix.one;
}
