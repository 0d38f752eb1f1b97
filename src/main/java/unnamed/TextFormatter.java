package unnamed;

import android.text.TextUtils;

/**
 * Text of a table's total row: a number as MoneyFormat.format writes it (no trailing zeros), a
 * label as it is, nothing for a missing value.
 */
public class TextFormatter {
    public static String format(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            new java.math.BigDecimal(value.trim().replace(",", ""));
            return MoneyFormat.format(value);
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
