/*
 * Runtime-retained, documented annotation pairing a quantity annotation type with a unit Prefix,
 * which defaults to Prefix.one.
 */
package unnamed;

import org.checkerframework.checker.units.qual.Prefix;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ElementSpec {
	Class<? extends Annotation> quantity();

	Prefix prefix() default Prefix.one;
}
