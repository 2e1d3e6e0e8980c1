package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.SinceKotlin;

public final class SurrogateChars {

   public static final char MIN_HIGH_SURROGATE = '\uD800';

   public static final char MAX_HIGH_SURROGATE = '\uDBFF';

   public static final char MIN_LOW_SURROGATE = '\uDC00';

   public static final char MAX_LOW_SURROGATE = '\uDFFF';

   public static final char MIN_SURROGATE = '\uD800';

   public static final char MAX_SURROGATE = '\uDFFF';

   public static final char MAX_CHAR = '\uFFFF';

   public static final int SURROGATE_PAIR_LENGTH = 2;

   public static final char NUL_CHAR = '\u0000';

   public static final int RADIX_HEX = 16;

   @NotNull 
   public static final SurrogateChars INSTANCE = new SurrogateChars();

   // Empty holders that only carry the version annotation.
   @SinceKotlin(version = "1.3")
   public static void ignoreHighSurrogate() {
   }

   @SinceKotlin(version = "1.3")
   public static void ignoreLowSurrogate() {
   }

   @SinceKotlin(version = "1.3")
   public static void ignoreSurrogatePair() {
   }

   @SinceKotlin(version = "1.3")
   public static void ignoreMaxChar() {
   }

   private SurrogateChars() {
   }
}
