/*
 * Declares a Checker Framework type qualifier that sits directly below MonotonicNonNull in the
 * nullness hierarchy and serves as that hierarchy's default wherever no other default applies.
 */
package unnamed;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeKind;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.UpperBoundFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime for type uses and type parameters; primitive and package types are bounded by
 * it, exception parameters default to it, and string literals carry it.
 */
@DefaultQualifierInHierarchy
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.TYPE_USE,
        ElementType.TYPE_PARAMETER
})
@SubtypeOf(org.checkerframework.checker.nullness.qual.MonotonicNonNull.class)
@UpperBoundFor(typeKinds = {
        TypeKind.PACKAGE,
        TypeKind.INT,
        TypeKind.BOOLEAN,
        TypeKind.CHAR,
        TypeKind.DOUBLE,
        TypeKind.FLOAT,
        TypeKind.LONG,
        TypeKind.SHORT,
        TypeKind.BYTE
})
@DefaultFor(TypeUseLocation.EXCEPTION_PARAMETER)
@QualifierForLiterals(LiteralKind.STRING)
public @interface TypeUseMarker3
{
}
