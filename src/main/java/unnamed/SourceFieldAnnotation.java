package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@df5(allowedTargets = fa.FIELD)
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
@nl4(ea.SOURCE)
@ApiMarker
public @interface SourceFieldAnnotation {
}
