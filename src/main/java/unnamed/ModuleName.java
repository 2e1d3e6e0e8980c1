/*
 * Declares a file-level annotation carrying a module name, kept only in source for both Java and
 * Kotlin. The empty Java target list means Java code cannot apply it anywhere.
 */
package unnamed;

import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;
import kotlin.SinceKotlin;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.FILE}
)
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
@kotlin.annotation.Retention(
        value = AnnotationRetention.SOURCE
)
@MustBeDocumented
@SinceKotlin(
        version = "1.2"
)
public @interface ModuleName {

    public abstract String name();
}
