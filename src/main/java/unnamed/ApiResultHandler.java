/*
 * Runs one HTTP request's UI side: it shows a loading dialog, sets the request headers, reads the
 * response JSON and reacts to error codes. The constructor creates a LoadingDialog on the top
 * activity of BaseActivity.activityStack, or shows a toast if the network is down.
 * onPrepareHeaders then shows that dialog and fills the headers. interceptResult recognises one of
 * several JSON envelope shapes and returns true only for a success code. Each failure is posted
 * through HttpRequest3.mainHandler to show a toast or a LoginInvalidDialog, and onFinish closes
 * the dialog and hands the string on to onSuccess.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.activity.login.InputAuthorityActivity;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.refactor.activity.NewChangeConsultActivity;
import com.drarotec.hmapp.refactor.activity.NewReceivePayDetailActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class ApiResultHandler implements ResultListener2 {
    /**
     * Stays null when the network check in the constructor fails, so every show and dismiss below
     * first checks it for null.
     */
    public LoadingDialog requestTask;
    /**
     * Built lazily on the first login failure this handler sees and then reused, so a later
     * failure shows the same dialog with the first message and code.
     */
    public LoginInvalidDialog loginDialog;
    /**
     * When false, onPrepareHeaders skips showing the dialog but still writes the headers and
     * token.
     */
    public boolean loadingEnabled = true;

    /**
     * Reads the last element of BaseActivity.activityStack, so an empty stack makes list.get(-1)
     * throw IndexOutOfBoundsException.
     */
    public ApiResultHandler() {
        ArrayList<Activity> list = BaseActivity.activityStack;
        if (NetworkUtil.isAvailable(list.get(list.size() - 1))) {
            ArrayList<Activity> list2 = BaseActivity.activityStack;
            requestTask = new LoadingDialog(list2.get(list2.size() - 1), null);
        } else {
            ToastUtils.show("网络连接异常,请检查网络!");
        }
    }

    public ApiResultHandler(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
        ArrayList<Activity> list = BaseActivity.activityStack;
        if (NetworkUtil.isAvailable(list.get(list.size() - 1))) {
            ArrayList<Activity> list2 = BaseActivity.activityStack;
            requestTask = new LoadingDialog(list2.get(list2.size() - 1), null);
        } else {
            ToastUtils.show("网络连接异常,请检查网络!");
        }
    }

    @Override
    public void onStart(String url) {
    }

    /**
     * Dismissing first means the subclass's onSuccess code runs with the loading dialog already
     * gone.
     */
    @Override
    public void onFinish(String url) {
        cancelLoading();
        onSuccess(url);
    }

    /**
     * Gets every body that onFinish gets, after the loading dialog is closed.
     */
    public void onSuccess(String result) {
    }

    @Override
    public void onPrepareHeaders(Map<String, String> headers, Map<String, Object> params, boolean addToken) {
        // With no dialog, meaning the network was unavailable at construction, this returns before
        // putHeaders, so the request carries no headers and no token.
        if (requestTask == null) {
            return;
        }
        if (loadingEnabled) {
            requestTask.showWithTimeout();
        }
        putHeaders(headers, params, addToken);
    }

    /**
     * The headers and token of the app's editions; JsonCallback's requests send them too.
     */
    public static void putHeaders(Map<String, String> headers, Map<String, Object> params, boolean addToken) {
        // Exactly one of three token modes applies, chosen by CallConfig. In the cloud mode, the
        // saved "Authorization" value is sent whatever addToken is. In the isNewHmc mode, the
        // user's token goes into two headers. Otherwise the token is added to the request
        // parameters as "token". The last two modes need both a stored user and addToken.
        headers.put("Connection", "keep-alive");
        headers.put("platform", "2");
        headers.put("phonetype", Build.MODEL);
        headers.put("systemVersion", Build.VERSION.RELEASE);
        headers.put("appversion", "1.0");
        UserDbHelper userDbHelper = UserDbHelper.getInstance(App.getAppContext());
        if (CallConfig.isNewHmcCloud(App.getAppContext())) {
            String tokenCloud = SpUtils.getString(App.getAppContext(), "Authorization");
            // An empty or missing stored value sends no Authorization header at all rather than an
            // empty one.
            if (!TextUtils.isEmpty(tokenCloud)) {
                headers.put("Authorization", tokenCloud);
            }
        } else if (CallConfig.isNewHmc(App.getAppContext())) {
            if (userDbHelper.hasUser() && addToken) {
                headers.put("DraroTec_13000000000", userDbHelper.getToken());
                headers.put("HmCsoft13000000000", userDbHelper.getToken());
            }
        } else if (userDbHelper.hasUser() && addToken) {
            params.put("token", userDbHelper.getToken());
        }
    }

    @Override
    public boolean interceptResult(String result) {
        // Returns true only when the body is a success envelope. Any parse error, or a body that
        // matches none of the shapes, falls through, closes the dialog and returns false.
        try {
            LogUtil.logDebug("TAG", "======result======" + result);
            JSONObject jsonObject = new JSONObject(result);

            // The order of the checks decides which envelope wins. For example,
            // {"StatusCode":"Success","code":"5"} is judged by StatusCode alone, and lowercase
            // statusCode is tried before it.
            if (jsonObject.has("statusCode") && !TextUtils.isEmpty(jsonObject.optString("statusCode"))) {
                return handleStatusCode(jsonObject.optString("statusCode"), jsonObject.optString("message"));
            } else if (jsonObject.has("StatusCode") && !TextUtils.isEmpty(jsonObject.optString("StatusCode"))) {
                return handleStatusCode(jsonObject.optString("StatusCode"), jsonObject.optString("Message"));
            } else if (jsonObject.has("error") && jsonObject.optJSONObject("error") != null) {
                return handleErrorCode(jsonObject.optJSONObject("error").optString("code"),
                        jsonObject.optJSONObject("error").optString("message"));
            } else if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.optString("code"))) {
                // When "msg" is present, code is read as an int: {"code":0,"msg":"ok"} passes.
                // Without "msg" it is read as a string, so {"code":"1"} passes through
                // handleErrorCode while {"code":"0"} does not.
                if (jsonObject.has("msg")) {
                    return handleCodeMessage(jsonObject.optInt("code"),
                            jsonObject.optString("msg"));
                }
                return handleErrorCode(jsonObject.optString("code"), jsonObject.optString("message"));
            } else if (jsonObject.has("State") && !TextUtils.isEmpty("" + jsonObject.optInt("State"))) {
                return handleStateCode(jsonObject.optInt("State"), jsonObject.optString("Message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelLoading();
        return false;
    }

    public final boolean handleStatusCode(String statusCode, String message) {
        boolean defaultResult = false;
        // The comparison is exact and case-sensitive, so only "Success" passes; "success" is sent
        // to handleNotLoggedIn.
        if ("Success".equals(statusCode)) {
            defaultResult = true;
        } else {
            cancelLoading();
            // UI work is posted through HttpRequest3.mainHandler instead of running inline on the
            // calling thread.
            HttpRequest3.mainHandler.post(() -> handleNotLoggedIn(statusCode, message));
        }
        return defaultResult;
    }

    public final boolean handleCodeMessage(int code, String message) {
        boolean defaultResult = false;
        if (code == 0) {
            defaultResult = true;
        } else {
            cancelLoading();
            HttpRequest3.mainHandler.post(() -> showMessageUnlessCode1003(code, message));
        }
        return defaultResult;
    }

    public final boolean handleStateCode(int code, String message) {
        boolean defaultResult = false;
        if (code == 0) {
            defaultResult = true;
        } else {
            // Unlike the other handlers, this one does not close the dialog here;
            // handleServerError closes it after showing its message.
            HttpRequest3.mainHandler.post(() -> handleServerError(message, code));
        }
        return defaultResult;
    }

    @Override
    public void onError(Exception e) {
        cancelLoading();
    }

    public final boolean handleErrorCode(String code, String message) {
        boolean defaultResult = false;
        // These negative codes are all treated as a lost or invalid login and go to
        // handleAuthFailure, which closes the dialog itself.
        if ("-5".equals(code) ||
                "-12".equals(code) ||
                "-14".equals(code) ||
                "-16".equals(code) ||
                "-18".equals(code) ||
                "-19".equals(code) ||
                "-20".equals(code) ||
                "-22".equals(code) ||
                "-23".equals(code) ||
                "-24".equals(code)) {
            HttpRequest3.mainHandler.post(() -> handleAuthFailure(message, code));
        } else if (TextUtils.equals("-3333", code)) {
            HttpRequest3.mainHandler.post(() -> handleServerException());
        } else if (TextUtils.equals(code, "1")) {
            defaultResult = true;
        } else if (TextUtils.equals(code, "-1")) {
            HttpRequest3.mainHandler.post(() -> showMessage(message));
            defaultResult = true;
        } else {
            cancelLoading();
            HttpRequest3.mainHandler.post(() -> checkMinusTwoCode(code));
        }
        return defaultResult;
    }

    /**
     * Any exception from dismissing is ignored, so calling this several times is harmless; several
     * failure paths do so.
     */
    public void cancelLoading() {
        if (requestTask != null) {
            try {
                requestTask.dismissDialog();
            } catch (Exception e) {
            }
        }
    }

    public static void showMessage(String code) {
        ToastUtils.show(code);
    }

    public static void checkMinusTwoCode(String code) {
        if ("-2".equals(code)) {
        }
    }

    public static void showMessageUnlessCode1003(int code, String message) {
        // Code 1003 fails silently: the result is still false but no toast is shown.
        if (code != 1003) {
            ToastUtils.show(message);
        }
    }

    /**
     * Only NOLOGIN or LOGINEXPIRE, in any letter case, can lead to the login dialog; any other
     * failure status just shows the message.
     */
    public final void handleNotLoggedIn(String statusCode, String message) {
        ArrayList<Activity> list = BaseActivity.activityStack;
        Activity topActivity = list.get(list.size() - 1);
        if (!TextUtils.isEmpty(statusCode) && ("NOLOGIN".equalsIgnoreCase(statusCode) || "LOGINEXPIRE".equalsIgnoreCase(statusCode))) {
            // On the login screen itself, a toast is shown instead of a dialog on top of the login
            // page.
            if (topActivity instanceof LoginCloudActivity) {
                ToastUtils.show(message);
            } else if (!AppConfigManager.getInstance().isFeatureEnabled()) {
                AppConfigManager.getInstance().setFeatureEnabled(true);
                if (loginDialog == null) {
                    ArrayList<Activity> activityList = BaseActivity.activityStack;
                    loginDialog = new LoginInvalidDialog((Activity) activityList.get(activityList.size() - 1),
                            message, "" + statusCode);
                }
                loginDialog.showDialog();
            }
        } else {
            ToastUtils.show(message);
        }
    }

    /**
     * 处理服务器错误信息
     */
    public final void handleServerError(String message, int code) {
        ArrayList<Activity> list = BaseActivity.activityStack;
        Activity topActivity = list.get(list.size() - 1);
        // These four codes follow the same login-dialog path as handleNotLoggedIn, with the
        // numeric code passed to the dialog as a string.
        if (code == 800003 || code == 800004 || code == 800011 || code == 800012) {
            if (topActivity instanceof LoginCloudActivity) {
                ToastUtils.show(message);
            } else if (!AppConfigManager.getInstance().isFeatureEnabled()) {
                AppConfigManager.getInstance().setFeatureEnabled(true);
                if (loginDialog == null) {
                    ArrayList<Activity> activityList = BaseActivity.activityStack;
                    loginDialog = new LoginInvalidDialog((Activity) activityList.get(activityList.size() - 1),
                            message, "" + code);
                }
                loginDialog.showDialog();
            }

        } else if (code == 800010) {
            if (topActivity instanceof NewReceivePayDetailActivity) {
                if (loginDialog == null) {
                    ArrayList<Activity> activityList = BaseActivity.activityStack;
                    loginDialog = new LoginInvalidDialog((Activity) activityList.get(activityList.size() - 1),
                            message, "" + code);
                }
                loginDialog.showDialog();
            } else if (topActivity instanceof NewChangeConsultActivity) {
                ToastUtils.show(message);
            }

        } else {
            // An empty server message is replaced by a fixed generic error text, so the user still
            // sees something.
            if (TextUtils.isEmpty(message)) {
                ToastUtils.show("请求接口异常!");
            } else {
                ToastUtils.show(message);
            }
        }
        cancelLoading();
    }

    public final void handleAuthFailure(String message, String code) {
        cancelLoading();
        ArrayList<Activity> list = BaseActivity.activityStack;
        Activity topActivity = list.get(list.size() - 1);
        // The input-authority screen is also exempt here, so auth failures met while entering
        // credentials appear as toasts.
        if (topActivity instanceof LoginCloudActivity || topActivity instanceof InputAuthorityActivity) {
            ToastUtils.show(message);
        } else if (!AppConfigManager.getInstance().isFeatureEnabled()) {
            AppConfigManager.getInstance().setFeatureEnabled(true);
            if (loginDialog == null) {
                ArrayList<Activity> activityList = BaseActivity.activityStack;
                loginDialog = new LoginInvalidDialog((Activity) activityList.get(activityList.size() - 1),
                        message, code);
            }
            loginDialog.showDialog();
        }
    }

    public final void handleServerException() {
        cancelLoading();
        ToastUtils.show("服务器异常");
    }
}
