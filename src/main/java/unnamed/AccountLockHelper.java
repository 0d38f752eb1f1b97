package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-account lock records of the login screens, kept in their own preferences file: a record
 * is added when the server reports the account locked (value false) and set to true after a
 * successful login.
 */
public class AccountLockHelper {
    private static final String PREFS = "account_lock";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean hasRecord(Context context, String account) {
        return account != null && prefs(context).contains(account);
    }

    public static void updateRecord(Context context, String account, boolean value) {
        if (account != null) {
            prefs(context).edit().putBoolean(account, value).apply();
        }
    }

    public static void addRecord(Context context, String account) {
        updateRecord(context, account, false);
    }
}
