/*
 * A JSR-305 type-qualifier nickname for Nonnull with When.UNKNOWN. Tools treat annotated methods,
 * fields and parameters as possibly null, and the annotation is kept at runtime.
 */
package unnamed;

import javax.annotation.Nonnull;
import javax.annotation.meta.When;
import javax.annotation.meta.TypeQualifierNickname;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Nonnull(when = When.UNKNOWN)
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER })
@TypeQualifierNickname
@interface NullableMark
{}
