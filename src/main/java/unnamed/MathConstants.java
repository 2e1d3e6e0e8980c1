/*
 * Computes once, at class load, ln 2 and the spacing of doubles at 1.0, along with that spacing's
 * square and fourth roots and their reciprocals.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.JvmField;

final class MathConstants {
   @NotNull
   public static final MathConstants INSTANCE = new MathConstants();
   @JvmField
   public static final double LN_2;
   @JvmField
   public static final double ULP_ONE;
   @JvmField
   public static final double SQRT_ULP;
   @JvmField
   public static final double SQRT_SQRT_ULP;
   @JvmField
   public static final double INV_SQRT_ULP;
   @JvmField
   public static final double INV_SQRT_SQRT_ULP;

   private MathConstants() {
   }

   static {
      LN_2 = Math.log(2.0D);
      ULP_ONE = Math.ulp(1.0D);
      // Each later constant is built from the one before it, so these assignments must stay in
      // this order.
      SQRT_ULP = Math.sqrt(ULP_ONE);
      SQRT_SQRT_ULP = Math.sqrt(SQRT_ULP);
      INV_SQRT_ULP = 1.0D / SQRT_ULP;
      INV_SQRT_SQRT_ULP = 1.0D / SQRT_SQRT_ULP;
   }
}
