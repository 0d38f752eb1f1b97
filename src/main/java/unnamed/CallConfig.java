/*
 * Answers configuration questions from values stored through SpUtils and from the user database:
 * which server address to use, whether call-center credentials are present, whether the call
 * center is switched on, and which server edition the login uses. Every method is static and keeps
 * no state, so each result reflects what is stored at the moment of the call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class CallConfig {

    public static String getServerIp(Context context) {
        // The IS_USE_INTER flag picks the internal address; when the flag reads false, the OUT_IP
        // value is returned instead.
        if (SpUtils.getBoolean(context, "IS_USE_INTER")) {
            return SpUtils.getString(context, "INTER_IP");
        } else {
            return SpUtils.getString(context, "OUT_IP");
        }
    }

    public static String getBaseUrl(Context context) {
        // The base URL is the selected server address exactly as stored, with nothing appended.
        return getServerIp(context);
    }

    /**
     * 呼叫中心配置是否完成
     */
    public static boolean isCallConfigured(Context context) {
        String mCallAccount = SpUtils.getString(context, "call_account");
        String mCallPassword = SpUtils.getString(context, "call_password");
        String mCallRegisterAddress = SpUtils.getString(context, "call_register_address");
        // True only when account, password and register address are all non-empty;
        // TextUtils.isEmpty treats null as empty, so a missing key counts as unset.
        return !TextUtils.isEmpty(mCallAccount) && !TextUtils.isEmpty(mCallPassword) && !TextUtils.isEmpty(mCallRegisterAddress);
    }

    public static boolean isCallConfigComplete(Context context) {
        String mCallAccount = SpUtils.getString(context, "call_account");
        String mCallPassword = SpUtils.getString(context, "call_password");
        String mCallRegisterAddress = SpUtils.getString(context, "call_register_address");
        return !TextUtils.isEmpty(mCallAccount) && !TextUtils.isEmpty(mCallPassword) && !TextUtils.isEmpty(mCallRegisterAddress);
    }

    /**
     * 呼叫中心开通
     */
    public static boolean isCallCenterActive(Context context) {
        // Only the exact state value "H" counts as active; any other value, null or empty, does
        // not.
        return TextUtils.equals("H", SpUtils.getString(context, "call_center_state"));
    }

    public static boolean isCallSocketReady(Context context) {
        String mCallAccount = SpUtils.getString(context, "call_account");
        String mCallPassword = SpUtils.getString(context, "call_password");
        String mCallRegisterAddress = SpUtils.getString(context, "call_register_address");
        SpUtils.getString(context, "call_socket_address");
        // Needs the call center to be active as well as all three credentials present; the socket
        // address takes no part in the result.
        return isCallCenterActive(context) && !TextUtils.isEmpty(mCallAccount) && !TextUtils.isEmpty(mCallPassword) && !TextUtils.isEmpty(mCallRegisterAddress);
    }

    /**
     * 是否是新版本
     */
    public static boolean isNewHmcCloud(Context context) {
        return TextUtils.equals("cloudHmc", SpUtils.getString(context, "IS_NEW_HMC"));
    }

    public static boolean isSpecialAccount(Context context){
        // Matches when the stored getEarId value is exactly "000" or "TRU".
        return TextUtils.equals("000", UserDbHelper.getInstance(context).getEarId())
                || TextUtils.equals("TRU", UserDbHelper.getInstance(context).getEarId());
    }

    public static boolean isNewHmc(Context context) {
        // IS_NEW_HMC holds a single tag, and "newHmc" and "cloudHmc" differ, so isNewHmc and
        // isNewHmcCloud are never both true.
        return TextUtils.equals("newHmc", SpUtils.getString(context, "IS_NEW_HMC"));
    }

    /**
     * AI consult (the AiConsultationCtmcallinfo services) belongs to the cloud server, so it is on
     * for cloud logins only.
     */
    public static boolean isAiConsultEnabled(Context context) {
        return isNewHmcCloud(context);
    }
}
