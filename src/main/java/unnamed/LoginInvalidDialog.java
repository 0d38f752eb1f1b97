package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

/**
 * Tells the user that the login no longer holds (expired, signed in elsewhere, refused) with the
 * server's message and code; its button opens the login screen in place of every open screen.
 */
public class LoginInvalidDialog {
    public static final String LOGIN_SCREEN = "com.drarotec.hmapp.activity.login.LoginCloudActivity";

    public final Activity activity;
    public final String message;
    public final String code;
    public AlertDialog dialog;

    public LoginInvalidDialog(Activity activity, String message, String code) {
        this.activity = activity;
        this.message = message;
        this.code = code;
    }

    public void showDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle("登录失效")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("重新登录", (d, which) -> toLogin())
                    .create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void toLogin() {
        Intent intent = new Intent().setClassName(activity, LOGIN_SCREEN)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
