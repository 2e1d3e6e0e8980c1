package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MetadataAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@BindingTarget(BindingImpl.class)
public @interface TypeBinding
{
  String value() default "";
}
