/*
 * Deprecated Kotlin annotation kept at runtime. Java allows it only on methods, Kotlin on
 * functions and properties, and its message points to the -Xjvm-default modes.
 */
package unnamed;

import kotlin.annotation.AnnotationTarget;
import kotlin.SinceKotlin;
import kotlin.Deprecated;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY})
@SinceKotlin(version = "1.2")
@Deprecated(message = "Switch to new -Xjvm-default modes: `all` or `all-compatibility`")
public @interface JvmDefaultMethod {
}
