package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@df5(
        allowedTargets = {fa.EXPRESSION}
)
@nl4(ea.SOURCE)
@u05(version = "1.8")
@Target({})
public @interface ExpressionAnnotation {
}
