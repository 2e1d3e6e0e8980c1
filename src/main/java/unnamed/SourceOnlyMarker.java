/*
 * Checker Framework qualifier with source retention and an empty target list, so it can't be
 * written directly on any declaration or type.
 */
package unnamed;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
@SubtypeOf({})
public @interface SourceOnlyMarker {
}
