package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@AllowedTargets(allowedTargets = {AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY})
@SinceVersion(version = "1.2")
@DeprecatedApi(message = "Switch to new -Xjvm-default modes: `all` or `all-compatibility`")
public @interface JvmDefaultMethod {
}
