/*
 * Documented, runtime-retained annotation with one required int count; its empty Java @Target
 * permits no Java declaration site, while the Kotlin target limits it to types.
 */
package unnamed;

import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.MustBeDocumented;
import kotlin.SinceKotlin;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@MustBeDocumented
@SinceKotlin(version = "1.7")
public @interface ElementCount {
    int count();
}
