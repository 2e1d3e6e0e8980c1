package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE})
@Documented
@SubtypeQualifier(TypeIntRoot.class)
@Retention(RetentionPolicy.RUNTIME)
@AllowedLocations({BoundKind.RECEIVER, BoundKind.PARAMETER, BoundKind.RETURN})
public @interface TypeIntAnnotation {
    int value() default -1;
}
