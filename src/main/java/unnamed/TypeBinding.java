/*
 * A runtime-retained, documented Checker Framework qualifier with a string value. Its empty target
 * list permits it only inside other annotations.
 */
package unnamed;

import org.checkerframework.framework.qual.InvisibleQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InvisibleQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface TypeBinding
{
  String value() default "";
}
