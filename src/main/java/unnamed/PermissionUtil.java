/*
 * Answers whether the server version saved under "service_code" is at least, above or below a
 * given number. Each method strips the letters "V" and "v" from the stored text and hands the rest
 * to compare. When nothing is stored all of them return false, so isVersionAtLeast and
 * isVersionBelow can both be false at once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class PermissionUtil {

    public static Boolean isVersionAtLeast(Context context, int version) {
        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return false;
        } else {
            // Both cases are removed, so "V3.0.4" and "v3.0.4" both become "3.0.4".
            serviceCode = serviceCode.replace("V", "");
            serviceCode = serviceCode.replace("v", "");
            return compare(serviceCode, version) >= 0;
        }

    }

    public static Boolean isVersionAbove(Context context, int version) {

        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return false;
        } else {
            serviceCode = serviceCode.replace("V", "");
            serviceCode = serviceCode.replace("v", "");
            return compare(serviceCode, version) > 0;
        }

    }

    /**
     * Same test as isVersionAtLeast.
     */
    public static Boolean isServiceVersionAtLeast(Context context, int version) {
        String servce_code = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(servce_code)) {
            return false;
        } else {
            servce_code = servce_code.replace("V", "");
            servce_code = servce_code.replace("v", "");
            return compare(servce_code, version) >= 0;
        }
    }

    /**
     * 服务端版本号小于判断
     */
    public static Boolean isVersionBelow(Context context, int version) {
        String servce_code = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(servce_code)) {
            return false;
        } else {
            servce_code = servce_code.replace("V", "");
            servce_code = servce_code.replace("v", "");
            return compare(servce_code, version) < 0;
        }
    }

    /**
     * Compares the stored version part by part with version, whose digits are its parts (304 is
     * 3.0.4), so a part of two digits (3.10.0) keeps its place; missing parts count as 0.
     */
    private static int compare(String serviceCode, int version) {
        String[] parts = serviceCode.split("\\.");
        String digits = String.valueOf(version);
        // Walks the longer of the two inputs; "3.10.0" against 304 gives 3 = 3, then 10 > 0, so
        // the result is positive.
        for (int i = 0; i < Math.max(parts.length, digits.length()); i++) {
            // A part that is not a plain integer makes Integer.parseInt throw
            // NumberFormatException, which reaches the caller.
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int digit = i < digits.length() ? digits.charAt(i) - '0' : 0;
            if (part != digit) {
                return Integer.compare(part, digit);
            }
        }
        return 0;
    }
}
