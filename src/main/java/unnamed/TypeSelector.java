/*
 * Runtime-retained, documented meta-annotation for annotation types, listing names, classes, type
 * kinds, name exceptions and type-use locations; every element defaults to an empty array.
 */
package unnamed;

import org.checkerframework.framework.qual.TypeKind;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeSelector {
    String[] names() default {};

    Class<?>[] types() default {};

    TypeKind[] typeKinds() default {};

    String[] namesExceptions() default {};

    TypeUseLocation[] value() default {};
}
