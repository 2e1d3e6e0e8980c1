package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@df5(
        allowedTargets = {fa.FILE}
)
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
@nl4(
        value = ea.SOURCE
)
@tf3
@u05(
        version = "1.2"
)
public @interface ModuleName {

    public abstract String name();
}
