/*
 * Declares a Checker Framework type qualifier placed directly below TypeBinding in its hierarchy.
 * It is applied by default to implicit lower bounds and may be written explicitly only on lower or
 * upper bounds. InvisibleQualifier keeps it out of printed types.
 */
package unnamed;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InvisibleQualifier
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf({TypeBinding.class})
@DefaultFor(TypeUseLocation.LOWER_BOUND)
public @interface BoundsAnnotation { }
