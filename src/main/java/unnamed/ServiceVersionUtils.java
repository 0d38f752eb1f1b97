package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The server's version, as login stores it under "service_code" ("V2.7.0", "4.06.07.00"), read
 * as one number with the dots and V/v taken out (270, 4060700). A version that is missing or
 * isn't a number counts as older than every threshold.
 */
public class ServiceVersionUtils {

    public static int getVersion(Context context) {
        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return -1;
        }
        try {
            return Integer.parseInt(serviceCode.replace(".", "").replace("V", "").replace("v", "").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean isVersionAtLeast(Context context, int version) {
        return getVersion(context) >= version;
    }

    public static boolean isServiceVersionAtLeast(Context context, int version) {
        return isVersionAtLeast(context, version);
    }

    public static boolean isSupported(Context context, int version) {
        return isVersionAtLeast(context, version);
    }

    public static boolean isVersionSupported(Context context, int version) {
        return isVersionAtLeast(context, version);
    }

    public static boolean isCloudBigVersion(Context context, int version) {
        return isVersionAtLeast(context, version);
    }

    public static boolean hasFeatureVersion(Context context, int version) {
        return isVersionAtLeast(context, version);
    }

    /**
     * "280 and above", as the callers say: the same test as isVersionAtLeast.
     */
    public static boolean isVersionAbove(Context context, int version) {
        return isVersionAtLeast(context, version);
    }

    public static boolean isVersionBelow(Context context, int version) {
        return !isVersionAtLeast(context, version);
    }
}
