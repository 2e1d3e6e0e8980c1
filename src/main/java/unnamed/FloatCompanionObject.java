/*
 * A singleton holding float constants and their properties. The static fields and the instance
 * getters return the same Float values. The marker methods are empty and carry only the version
 * annotation.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.SinceKotlin;

public final class FloatCompanionObject {
   /**
    * A float is 32 bits, which is 4 bytes.
    */
   public static final int SIZE_BITS = 32;
   public static final int SIZE_BYTES = 4;
   public static final float NAN_VALUE = Float.NaN;
   public static final float POSITIVE_INFINITY_VALUE = Float.POSITIVE_INFINITY;
   public static final float NEGATIVE_INFINITY_VALUE = Float.NEGATIVE_INFINITY;
   public static final float MAX_VALUE_FLOAT = Float.MAX_VALUE;
   /**
    * This is the smallest positive nonzero (denormal) float, about 1.4e-45, not the most negative
    * float.
    */
   public static final float MIN_VALUE_DENORM = Float.MIN_VALUE;
   @NotNull
   public static final FloatCompanionObject INSTANCE = new FloatCompanionObject();

   /**
    * The constructor is private, so INSTANCE is the only instance.
    */
   private FloatCompanionObject() {
   }

   public final float getNaN() {
      return Float.NaN;
   }

   public final float getPositiveInfinity() {
      return Float.POSITIVE_INFINITY;
   }

   public final float getNegativeInfinity() {
      return Float.NEGATIVE_INFINITY;
   }

   public final float getMAX_VALUE() {
      return Float.MAX_VALUE;
   }

   /**
    * Returns the smallest positive float; it is never negative.
    */
   public final float getMIN_VALUE() {
      return Float.MIN_VALUE;
   }

   /**
    * The body is empty, so calling it has no effect at run time.
    */
   @SinceKotlin(
      version = "1.4"
   )
   public static void sinceVersion14Marker1() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void sinceVersion14Marker2() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void sinceVersion14Marker3() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void sinceVersion14Marker4() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void sinceVersion14Marker5() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void sinceVersion14Marker6() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void sinceVersion14Marker7() {
   }
}
