/*
 * Bit-level tests on doubles plus a base-2 logarithm. log2 relies on isPowerOfTwo to decide
 * whether to round its exponent up, and calls itself once for subnormal input.
 */
package app.math;

import java.math.RoundingMode;

import app.core2.Checks;
import app.core2.DoubleUtils;
import app.core2.MathPreconditions;

public abstract class DoubleMath {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0d);
    }

    /**
     * The fraction bits up to the lowest set bit must fit within the exponent. 3.0 has exponent 1
     * and 52-51=1, so it is an integer; 2.5 gives 52-50=2 > 1, so it is not. Zero is tested
     * separately.
     */
    public static boolean isMathematicalInteger(double d) {
        return DoubleUtils.isFinite(d) && (d == 0.0d || 52 - Long.numberOfTrailingZeros(DoubleUtils.getSignificand(d)) <= Math.getExponent(d));
    }

    /**
     * True only for positive finite values whose significand has a single set bit, such as 8.0 but
     * not 6.0.
     */
    public static boolean isPowerOfTwo(double d) {
        if (d > 0.0d && DoubleUtils.isFinite(d)) {
            long significand = DoubleUtils.getSignificand(d);
            if ((significand & (significand - 1)) == 0) {
                return true;
            }
        }
        return false;
    }

    // Base-2 logarithm of a positive finite value, rounded up.
    public static int log2(double d) {
        // The mode is fixed, so only the CEILING branch runs. 5.0 has exponent 2 and is not a
        // power of two, so it returns 3; 4.0 returns 2.
        RoundingMode roundingMode = RoundingMode.CEILING;
        boolean increment = false;
        // NaN fails d > 0, so NaN, zero, negatives and infinities all throw here.
        Checks.checkArgument("x must be positive and finite", d > 0.0d && DoubleUtils.isFinite(d));
        int exponent = Math.getExponent(d);
        if (Math.getExponent(d) < -1022) {
            // Subnormal values are scaled by 2^52 into the normal range first.
            return log2(d * 4.503599627370496E15d) - 52;
        }
        switch (roundingMode) {
            case UNNECESSARY:
                MathPreconditions.checkRoundingUnnecessary(isPowerOfTwo(d));
                break;
            case FLOOR:
                break;
            case CEILING:
                increment = !isPowerOfTwo(d);
                break;
            case DOWN:
                increment = (exponent < 0) & (!isPowerOfTwo(d));
                break;
            case UP:
                increment = (exponent >= 0) & (!isPowerOfTwo(d));
                break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN: {
                double normalized = Double.longBitsToDouble((Double.doubleToRawLongBits(d) & 0xfffffffffffffL) | 0x3ff0000000000000L);
                increment = (normalized * normalized) > 2.0d;
                break;
            }
            default:
                throw new AssertionError();
        }
        return increment ? exponent + 1 : exponent;
    }
}
