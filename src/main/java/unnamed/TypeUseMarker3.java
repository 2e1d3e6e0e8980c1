package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@HierarchyDefault
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.TYPE_USE,
        ElementType.TYPE_PARAMETER
})
@ParentQualifier(BaseQualifier.class)
@KindUpperBound(typeKinds = {
        TypeCategory.PACKAGE,
        TypeCategory.INT,
        TypeCategory.BOOLEAN,
        TypeCategory.CHAR,
        TypeCategory.DOUBLE,
        TypeCategory.FLOAT,
        TypeCategory.LONG,
        TypeCategory.SHORT,
        TypeCategory.BYTE
})
@LocationDefault(UseLocation.EXCEPTION_PARAMETER)
@LiteralQualifier(LiteralCategory.STRING)
public @interface TypeUseMarker3
{
}
