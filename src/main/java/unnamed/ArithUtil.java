package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact decimal arithmetic on number text, so that money sums carry no binary rounding error. */
public class ArithUtil {
    /** Quotients keep this many decimals unless the caller names a scale. */
    private static final int DIVIDE_SCALE = 10;

    public static BigDecimal add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2));
    }

    public static BigDecimal subtract(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2));
    }

    public static BigDecimal multiply(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2));
    }

    public static BigDecimal divide(String v1, String v2) {
        return divideWithRounding(v1, v2, DIVIDE_SCALE, RoundingMode.HALF_UP);
    }

    public static BigDecimal divideWithRounding(String v1, String v2, int scale, RoundingMode mode) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, mode);
    }
}
