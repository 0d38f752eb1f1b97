package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Text helpers for showing server values: a missing value shows as empty text. The screens call
 * the same rule under many names (orEmpty, safeText, formatCount, ...); each one is nullToEmpty.
 */
public class StringUtils {

    /** null shows as "", anything else as its text. */
    public static String nullToEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String orEmpty(Object value) {
        return nullToEmpty(value);
    }

    public static String safeText(Object value) {
        return nullToEmpty(value);
    }

    public static String emptyIfNull(Object value) {
        return nullToEmpty(value);
    }

    public static String toDisplayText(Object value) {
        return nullToEmpty(value);
    }

    public static String toDisplay(Object value) {
        return nullToEmpty(value);
    }

    public static String nonNull(Object value) {
        return nullToEmpty(value);
    }

    public static String formatNumber(Object value) {
        return nullToEmpty(value);
    }

    public static String safeString(Object value) {
        return nullToEmpty(value);
    }

    public static String formatCount(Object value) {
        return nullToEmpty(value);
    }

    public static String toText(Object value) {
        return nullToEmpty(value);
    }

    public static String format(Object value) {
        return nullToEmpty(value);
    }

    public static String safe(Object value) {
        return nullToEmpty(value);
    }

    public static String formatAmount(Object value) {
        return nullToEmpty(value);
    }

    public static String valueOrEmpty(Object value) {
        return nullToEmpty(value);
    }

    public static String formatMoney(Object value) {
        return nullToEmpty(value);
    }

    public static String nullSafe(Object value) {
        return nullToEmpty(value);
    }

    public static String formatDisplay(Object value) {
        return nullToEmpty(value);
    }

    public static String formatValue(Object value) {
        return nullToEmpty(value);
    }

    public static String display(Object value) {
        return nullToEmpty(value);
    }

    /** A date-time such as "2024-05-01 08:30:00" or "2024-05-01T08:30:00" shows as its date. */
    public static String datePart(Object value) {
        return formatDate(value);
    }

    public static String toDatePart(Object value) {
        return formatDate(value);
    }

    public static String toShowText(Object value) {
        return nullToEmpty(value);
    }

    public static String formatDate(Object value) {
        String text = nullToEmpty(value);
        if (text.length() > 10 && text.charAt(4) == '-' && text.charAt(7) == '-') {
            return text.substring(0, 10);
        }
        return text;
    }

    /** def when value is null or empty. */
    public static String orDefault(Object value, String def) {
        String text = nullToEmpty(value);
        return text.isEmpty() ? def : text;
    }

    public static String defaultIfEmpty(Object value, String def) {
        return orDefault(value, def);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean validate(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static String trim(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }

    public static boolean matches(String value, String expected, boolean ignoreCase) {
        if (value == null || expected == null) {
            return value == expected;
        }
        return ignoreCase ? value.equalsIgnoreCase(expected) : value.equals(expected);
    }

    public static Integer toIntOrNull(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double toDoubleOrNull(String text) {
        try {
            return text == null ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A fresh id that tags the items of one submission. */
    public static String newGuid() {
        return UUID.randomUUID().toString();
    }

    public static String createBatchId() {
        return newGuid();
    }

    public static String now() {
        return newGuid();
    }

    /**
     * Where the call centre keeps today's recordings: "http://host:8181/sharedfs/records/tenant/
     * yyyyMMdd/", host from the stored register address (host:port) and tenant from the stored
     * resources id, the layout that PhoneRecordActivity plays recordings from.
     */
    public static String getRecordUrlPrefix(Context context) {
        String register = nullToEmpty(SpUtils.getString(context, "call_register_address"));
        String host = register.split(":")[0];
        String tenant = nullToEmpty(SpUtils.getString(context, "call_resources_id"));
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        return "http://" + host + ":8181/sharedfs/records/" + tenant + "/" + day + "/";
    }

    public static String getRecordDir(Context context) {
        return getRecordUrlPrefix(context);
    }

    public static String getRecordPath(Context context) {
        return getRecordUrlPrefix(context);
    }
}
