package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;

import java.math.RoundingMode;

@GwtIncompatible
abstract class DoubleRounder<X extends Number & Comparable<X>> {
    /**
     * Must convert exactly when given UNNECESSARY, since roundToDouble relies on that for its
     * round trip; FLOOR and CEILING are used to convert neighbouring doubles.
     */
    abstract X fromDouble(double d, RoundingMode roundingMode);

    abstract X minus(X x, X x2);

    abstract int signum(X x);

    abstract double toDouble(X x);

    DoubleRounder() {
    }

    final double roundToDouble(X x, RoundingMode mode) {
        Preconditions.checkNotNull(x, "x");
        Preconditions.checkNotNull(mode, "mode");
        // Despite its name, this estimate may land above or below x; the later comparison with the
        // round-tripped value tells which.
        double xFloor = toDouble(x);
        if (Double.isInfinite(xFloor)) {
            // An infinite estimate means x lies beyond the finite range; DOWN and the half modes
            // clamp to plus or minus Double.MAX_VALUE, using the sign of x.
            switch (mode) {
                case DOWN:
                case HALF_EVEN:
                case HALF_DOWN:
                case HALF_UP:
                    return signum(x) * Double.MAX_VALUE;
                case FLOOR:
                    if (xFloor == Double.POSITIVE_INFINITY) {
                        return Double.MAX_VALUE;
                    }
                    return Double.NEGATIVE_INFINITY;
                case CEILING:
                    if (xFloor == Double.POSITIVE_INFINITY) {
                        return Double.POSITIVE_INFINITY;
                    }
                    // This literal is -Double.MAX_VALUE, the finite value nearest a
                    // negative-infinite estimate.
                    return -1.7976931348623157E308d;
                case UP:
                    return xFloor;
                case UNNECESSARY:
                    // 44 is the length of the appended message text, so the builder never has to
                    // grow.
                    StringBuilder sb = new StringBuilder(String.valueOf(x).length() + 44);
                    sb.append(x);
                    sb.append(" cannot be represented precisely as a double");
                    throw new ArithmeticException(sb.toString());
                default:
                    break;
            }
        }
        // Exact back-conversion; a positive comparison means x lies above the estimate, and a
        // negative one means below it.
        X roundTripped = fromDouble(xFloor, RoundingMode.UNNECESSARY);
        int cmpXToRoundTripped = x.compareTo(roundTripped);
        switch (mode) {
            case DOWN:
                // DOWN moves toward zero: for non-negative x an estimate above x is stepped down,
                // and for negative x an estimate below x is stepped up.
                if (signum(x) >= 0) {
                    if (cmpXToRoundTripped < 0) {
                        return DoubleBits.nextDown(xFloor);
                    }
                    return xFloor;
                }
                if (cmpXToRoundTripped > 0) {
                    return Math.nextUp(xFloor);
                }
                return xFloor;
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP: {
                // Find the neighbouring doubles below and above x, then pick the closer one.
                double roundHalfFloor;
                double roundHalfCeiling;
                X floorAsX;
                X ceilingAsX;
                // When the estimate is at or below x it is the lower neighbour and Math.nextUp
                // gives the upper one; otherwise it is the upper neighbour and DoubleBits.nextDown
                // supplies the lower one.
                if (cmpXToRoundTripped >= 0) {
                    roundHalfFloor = xFloor;
                    floorAsX = roundTripped;
                    roundHalfCeiling = Math.nextUp(xFloor);
                    // No finite double exists above, so the finite estimate is kept instead of
                    // returning infinity.
                    if (roundHalfCeiling == Double.POSITIVE_INFINITY) {
                        return xFloor;
                    }
                    ceilingAsX = fromDouble(roundHalfCeiling, RoundingMode.CEILING);
                } else {
                    roundHalfCeiling = xFloor;
                    ceilingAsX = roundTripped;
                    roundHalfFloor = DoubleBits.nextDown(xFloor);
                    if (roundHalfFloor == Double.NEGATIVE_INFINITY) {
                        return xFloor;
                    }
                    floorAsX = fromDouble(roundHalfFloor, RoundingMode.FLOOR);
                }
                X deltaToFloor = minus(x, floorAsX);
                X deltaToCeiling = minus(ceilingAsX, x);
                // Exact distances in X decide, and only an exact tie reaches the mode rule.
                // Example: x = 2^53 + 1 lies between 2^53 and 2^53 + 2 with both distances 1;
                // HALF_EVEN keeps 2^53, whose lowest bit is 0, while HALF_UP returns 2^53 + 2 for
                // this positive x.
                int cmpDeltas = deltaToFloor.compareTo(deltaToCeiling);
                if (cmpDeltas < 0) {
                    return roundHalfFloor;
                }
                if (cmpDeltas > 0) {
                    return roundHalfCeiling;
                }
                switch (mode) {
                    case HALF_EVEN:
                        // An odd lowest raw bit in the lower neighbour means the upper neighbour
                        // is the even one.
                        if ((Double.doubleToRawLongBits(roundHalfFloor) & 1L) != 0L) {
                            return roundHalfCeiling;
                        }
                        return roundHalfFloor;
                    case HALF_DOWN:
                        // HALF_DOWN breaks ties toward zero, so for negative x the upper
                        // neighbour, which is nearer zero, wins.
                        if (signum(x) < 0) {
                            return roundHalfCeiling;
                        }
                        return roundHalfFloor;
                    case HALF_UP:
                        if (signum(x) >= 0) {
                            return roundHalfCeiling;
                        }
                        return roundHalfFloor;
                    default:
                        throw new AssertionError("impossible");
                }
            }
            case FLOOR:
                if (cmpXToRoundTripped < 0) {
                    return DoubleBits.nextDown(xFloor);
                }
                return xFloor;
            case CEILING:
                if (cmpXToRoundTripped > 0) {
                    return Math.nextUp(xFloor);
                }
                return xFloor;
            case UP:
                // UP moves away from zero, mirroring DOWN.
                if (signum(x) >= 0) {
                    if (cmpXToRoundTripped > 0) {
                        return Math.nextUp(xFloor);
                    }
                    return xFloor;
                }
                if (cmpXToRoundTripped < 0) {
                    return DoubleBits.nextDown(xFloor);
                }
                return xFloor;
            case UNNECESSARY:
                // Any difference between x and its round trip means x has no exact double.
                if (cmpXToRoundTripped != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                return xFloor;
            default:
                throw new AssertionError("impossible");
        }
    }
}
