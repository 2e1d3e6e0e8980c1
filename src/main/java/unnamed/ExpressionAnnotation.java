/*
 * Marker annotation that Java code can put on no declaration (empty @Target) and Kotlin only on
 * expressions. It is source-retained, so it leaves no trace in class files.
 */
package unnamed;

import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.AnnotationRetention;
import kotlin.SinceKotlin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.EXPRESSION}
)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@SinceKotlin(version = "1.8")
@Target({})
public @interface ExpressionAnnotation {
}
