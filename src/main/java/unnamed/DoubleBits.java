/*
 * Bit-level helpers for IEEE 754 doubles: BigInteger conversion with half-even rounding,
 * exponent-based finiteness and normality tests, and reading or rewriting the 52-bit significand
 * field.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import java.math.BigInteger;

@GwtIncompatible
final class DoubleBits {

    static final long SIGN_MASK = 1L << 63;
    static final long EXPONENT_MASK = 0x7ff0_0000_0000_0000L;
    @VisibleForTesting
    static final long ONE_BITS = 0x3ffL << (52);

    static final int SIGNIFICAND_WIDTH = 52;
    static final long SIGNIFICAND_MASK = (1L << SIGNIFICAND_WIDTH) - 1L;
    static final long IMPLICIT_BIT = (1L << SIGNIFICAND_WIDTH);

    static final int EXPONENT_BIAS = 1023;

    private DoubleBits() {
    }

    // Converts with round-half-to-even on the dropped low bits
    static double toDouble(BigInteger x) {
        BigInteger absX = x.abs();
        int exponent = absX.bitLength() - 1;
        // Magnitudes below 2^63 fit in a long, so the long-to-double conversion does the rounding.
        if (exponent < Long.SIZE - 1) {
            return x.longValue();
        } else if (exponent > EXPONENT_BIAS) {
            return x.signum() * Double.POSITIVE_INFINITY;
        }
        // Keeps 54 bits, which are 53 significand bits plus one rounding bit. For x = 2^63, shift
        // is 10 and the result is 2^53, so signifFloor masks to 0 and bits become 1086 << 52,
        // which is 2^63.
        int shift = exponent - SIGNIFICAND_WIDTH - 1;
        long twiceSignifFloor = absX.shiftRight(shift).longValue();
        long signifFloor = twiceSignifFloor >> 1;
        signifFloor &= SIGNIFICAND_MASK;
        // Rounds up only if the first dropped bit is set and either the kept value is odd or some
        // lower dropped bit is set; a carry out of the significand bumps the exponent field.
        boolean increment = (twiceSignifFloor & 1) != 0 && ((signifFloor & 1) != 0 || absX.getLowestSetBit() < shift);
        long signifRounded = increment ? signifFloor + 1 : signifFloor;
        long bits = (long) (exponent + EXPONENT_BIAS) << (SIGNIFICAND_WIDTH);
        bits += signifRounded;
        // A signum of -1 has every bit set, so the mask yields the sign bit; +1 yields zero.
        bits |= (x.signum() & SIGN_MASK);
        return Double.longBitsToDouble(bits);
    }

    static double nextDown(double d) {
        return -Math.nextUp(-d);
    }

    static boolean isFinite(double d) {
        // getExponent returns 1024 for NaN and infinities, and -1023 for zero and subnormals.
        return Math.getExponent(d) <= EXPONENT_BIAS;
    }

    static boolean isNormal(double d) {
        return Math.getExponent(d) >= Double.MIN_EXPONENT;
    }

    static long significandBits(double d) {
        Preconditions.checkArgument(isFinite(d), "not a normal value");
        int exponent = Math.getExponent(d);
        long bits = Double.doubleToRawLongBits(d);
        bits &= SIGNIFICAND_MASK;
        // Subnormals have no implicit bit, so their field is doubled; normal values get the
        // implicit bit added.
        return (exponent == Double.MIN_EXPONENT - 1) ? bits << 1 : bits | IMPLICIT_BIT;
    }

    static double withUnitExponent(double d) {
        // Replaces sign and exponent, giving a value in [1, 2) with the same significand.
        return Double.longBitsToDouble((Double.doubleToRawLongBits(d) & SIGNIFICAND_MASK) | ONE_BITS);
    }

    static double clampToNonNegative(double d) {
        Preconditions.checkArgument(!Double.isNaN(d));
        // Math.max also turns -0.0 into 0.0.
        return Math.max(d, 0.0);
    }
}
