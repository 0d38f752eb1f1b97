package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtil {
    /** The value rounded half up to scale decimals: 7.96 at 1 gives 8.0. */
    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
