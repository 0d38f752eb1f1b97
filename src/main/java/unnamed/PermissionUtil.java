package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class PermissionUtil {

    public static Boolean isVersionAtLeast(Context context, int version) {
        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return false;
        } else {
            serviceCode = serviceCode.replace(".", "");
            serviceCode = serviceCode.replace("V", "");
            serviceCode = serviceCode.replace("v", "");
            return Integer.parseInt(serviceCode) >= version;
        }

    }

    public static Boolean isVersionAbove(Context context, int version) {

        String serviceCode = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(serviceCode)) {
            return false;
        } else {
            serviceCode = serviceCode.replace(".", "");
            serviceCode = serviceCode.replace("V", "");
            serviceCode = serviceCode.replace("v", "");
            return Integer.parseInt(serviceCode) > version;
        }

    }

    public static Boolean isServiceVersionAtLeast(Context context, int version) {
        String servce_code = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(servce_code)) {
            return false;
        } else {
            servce_code = servce_code.replace(".", "");
            servce_code = servce_code.replace("V", "");
            servce_code = servce_code.replace("v", "");
            return Integer.parseInt(servce_code) >= version;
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
            servce_code = servce_code.replace(".", "");
            servce_code = servce_code.replace("V", "");
            servce_code = servce_code.replace("v", "");
            return Integer.parseInt(servce_code) < version;
        }
    }

}
