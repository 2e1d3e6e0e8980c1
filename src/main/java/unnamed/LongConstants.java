/*
 * Holds the width and range constants of the 64-bit long type, plus a singleton INSTANCE; the
 * private constructor limits instances to that one.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.SinceKotlin;

public final class LongConstants {
   public static final int SIZE_BITS = 64;
   /**
    * Byte count equals SIZE_BITS divided by 8: 64 / 8 = 8.
    */
   public static final int SIZE_BYTES = 8;
   public static final long MIN_VALUE = Long.MIN_VALUE;
   public static final long MAX_VALUE = Long.MAX_VALUE;
   @NotNull
   public static final LongConstants INSTANCE = new LongConstants();

   private LongConstants() { }

   // Empty holders that only carry the version annotation.
   @SinceKotlin(version = "1.3")
   public static void sizeBitsAnnotations() { }

   @SinceKotlin(version = "1.3")
   public static void sizeBytesAnnotations() { }
}
