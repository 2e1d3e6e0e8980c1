package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@NullabilityWhen
@Documented
@Retention(RetentionPolicy.RUNTIME)
@ElementTarget(ElementType.PARAMETER)
public @interface ParamMarker {
}
