/*
 * Runtime-visible field annotation with two switches, deserialize and serialize, both on unless
 * set to false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonFieldOptions {
    boolean deserialize() default true;
    boolean serialize() default true;
}
