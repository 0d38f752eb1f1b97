package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number text for the cloud report screens. Values come as numbers or as text from the server;
 * a missing or unreadable value counts as 0.
 * - amounts (formatMoney, formatAmount, formatPrice): two decimals, 1234.5 -> "1234.50"
 * - rates and decimals (formatDecimal, formatRate, formatPercent, formatValue): at most two
 *   decimals, no trailing zeros, 85.5 -> "85.5"
 * - counts (formatCount, formatNumber): whole numbers, 12.0 -> "12"
 * - format: the value as it is, without trailing zeros, 0.125 -> "0.125"
 */
public class MoneyFormat {

    static BigDecimal toDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            if (value instanceof Number) {
                return new BigDecimal(value.toString());
            }
            String text = value.toString().trim().replace(",", "");
            return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        return stripped.signum() == 0 ? "0" : stripped.toPlainString();
    }

    public static String formatMoney(Object value) {
        return toDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatAmount(Object value) {
        return formatMoney(value);
    }

    public static String formatPrice(Object value) {
        return formatMoney(value);
    }

    public static String formatDecimal(Object value) {
        return plain(toDecimal(value).setScale(2, RoundingMode.HALF_UP));
    }

    public static String formatRate(Object value) {
        return formatDecimal(value);
    }

    public static String formatPercent(Object value) {
        return formatDecimal(value);
    }

    public static String formatValue(Object value) {
        return formatDecimal(value);
    }

    public static String formatCount(Object value) {
        return plain(toDecimal(value).setScale(0, RoundingMode.HALF_UP));
    }

    public static String formatNumber(Object value) {
        return formatCount(value);
    }

    public static String format(Object value) {
        return plain(toDecimal(value));
    }

    /** Two decimals, half up: 123.4567 -> 123.46. */
    public static double round(double value) {
        return toDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
