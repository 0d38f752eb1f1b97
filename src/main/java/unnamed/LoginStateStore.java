package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Keeps the device's authorization code, which the login screens and the settings read back as
 * SpUtils "AUTHORITY_CODE".
 */
public class LoginStateStore {

    public static final String KEY_AUTHORITY_CODE = "AUTHORITY_CODE";

    public final Context context;

    public LoginStateStore(Context context) {
        this.context = context;
    }

    public static LoginStateStore getInstance(Context context) {
        return new LoginStateStore(context);
    }

    public static LoginStateStore of(Context context) {
        return new LoginStateStore(context);
    }

    public void setAuthCode(String authCode) {
        SpUtils.putString(context, KEY_AUTHORITY_CODE, authCode);
    }

    public void saveAuthCode(String authCode) {
        setAuthCode(authCode);
    }

    public void saveAuthorityCode(String authCode) {
        setAuthCode(authCode);
    }

    public String getAuthCode() {
        return SpUtils.getString(context, KEY_AUTHORITY_CODE);
    }

    /**
     * Forgets the stored code when it is this one.
     */
    public void remove(String authCode) {
        if (TextUtils.equals(authCode, getAuthCode())) {
            SpUtils.remove(context, KEY_AUTHORITY_CODE);
        }
    }
}
