/*
 * Base for the app's screens. onCreate runs a fixed sequence of hooks that subclasses override,
 * sets the layout, optionally draws a watermark, binds views with ButterKnife and records the
 * instance in a static activity list until onDestroy removes it. The same class turns server error
 * codes into toasts or a login-invalid dialog, choosing between two code schemes by configuration.
 * That dialog is built on the last activity in the list but stored on the activity that handled
 * the error. Helpers show a reusable tip dialog and a bottom remark sheet.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.activity.NewReceivePayDetailActivity;
import com.drarotec.hmapp.ui.SlideBackLayout;

import java.util.ArrayList;

import unnamed.AppConfigManager;
import unnamed.AppManager;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.HelpDialog2;
import unnamed.HttpRequest3;
import unnamed.LoginInvalidDialog;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.WatermarkBuilder;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Simple name of the runtime subclass, not of BaseActivity.
     */
    public String tag = this.getClass().getSimpleName();
    /**
     * Assigned inside onCreate after preInit, initParams and the watermark step, so it is null in
     * those hooks and set from initSlideBack on.
     */
    public Context context;
    /**
     * Shared by all instances: onCreate appends each activity and onDestroy removes it, so the
     * last entry is the most recently created one still alive. The error dialogs read that last
     * entry and need the list to be non-empty.
     */
    public static ArrayList<Activity> activityStack = new ArrayList<>();


    /**
     * Read and written through the static getLoadingDialog and setLoadingDialog helpers; holds the
     * last login-invalid dialog built for this activity.
     */
    public LoginInvalidDialog loadingDialog;


    /**
     * 提示对话框
     */
    public HelpDialog2 tipDialog = null;

    /**
     * Passed to setContentView in onCreate, before the views are bound.
     */
    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Called in onCreate after binding and before initView, so overrides can read the intent and
     * also touch bound views.
     */
    public abstract void initIntentData();

    public void initParams() {

    }

    /**
     * 侧滑
     */
    public void initSlideBack() {
        // Uses context, so it must run after onCreate assigns it.
        new SlideBackLayout(context).attachToActivity(this);
    }

    public void lockPortrait() {
        //竖屏锁定
        if (!DisplayUtils2.isLargeScreen()) {
            // Only small screens are locked; large screens keep the orientation the system picks.
            // This runs before super.onCreate.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void preInit() {

    }

    public void showTip(String content) {
        // Created on first use and reused for every later tip.
        if (tipDialog == null) {
            tipDialog = new HelpDialog2(context);
        }
        tipDialog.showTip(content);
    }

    /**
     * 展示提示框
     *
     * @param content 内容
     */
    public void showTipWithCheck(String content, boolean enable) {
        if (tipDialog == null) {
            tipDialog = new HelpDialog2(context);
        }
        // Sets the confirm button text and whether the content can be copied, then shows the tip.
        tipDialog.setSureText("知道了,不再显示").setCopyEnabled(enable);
        tipDialog.showTip(content);
    }

    /**
     * isNewHmc picks the scheme: codes such as "800003" go to handleCodeError, negative status
     * strings go to handleResultCode.
     */
    public void handleError(String result, String code, Activity activity) {
        if (CallConfig.isNewHmc(context)) {
            handleCodeError(result, code, activity);
        } else {
            handleResultCode(result, code, activity);
        }
    }

    public final void handleResultCode(String result, String status, Activity activity) {
        // Statuses in this group end in a toast or a LoginInvalidDialog; the work is posted to
        // HttpRequest3.handler instead of running on the calling thread.
        if (TextUtils.equals("-12", status) || TextUtils.equals("-16", status)
                || TextUtils.equals("-19", status)
                || TextUtils.equals("-23", status)
                || TextUtils.equals("-24", status)
                || TextUtils.equals("-22", status)
                || TextUtils.equals("-20", status)) {
            HttpRequest3.handler.post(new Runnable() {
                @Override
                public void run() {
                    final String msg = result;
                    // For "-12" a fixed message replaces result, and inside the login screen only
                    // a toast is shown.
                    if (TextUtils.equals("-12", status)) {
                        if (activity instanceof LoginMvpActivity) {
                            ToastUtils.showToast("您的账号已在其他设备登录，为保障您的账号安全 , 请重新登录！");
                        } else {
                            // The AppConfigManager flag works as a guard. It is set before the
                            // dialog is shown, so later "-12" errors skip the dialog while the
                            // flag stays true.
                            if (!AppConfigManager.getInstance().isFeatureEnabled()) {
                                //没有重复弹出
                                AppConfigManager.getInstance().setFeatureEnabled(true);
                                // The dialog is kept on this activity but built on the top of
                                // activityStack. get(size - 1) throws if the stack is empty.
                                //尝试获最表层取Activity
                                BaseActivity.setLoadingDialog(BaseActivity.this, new LoginInvalidDialog(activityStack.get(activityStack.size() - 1), "您的账号已在其他设备登录，为保障您的账号安全 , 请重新登录！", status));
                                BaseActivity.getLoadingDialog(BaseActivity.this).showDialog();
                            }
                        }
                    } else if (TextUtils.equals("-22", status) || TextUtils.equals("-23", status) || TextUtils.equals("-24", status)) {
                        // These three statuses use no guard, so each error builds a new dialog
                        // showing result and replaces the stored one.
                        if (activity instanceof LoginMvpActivity) {
                            ToastUtils.showToast(msg);
                        } else {
                            //尝试获最表层取Activity
                            BaseActivity.setLoadingDialog(BaseActivity.this, new LoginInvalidDialog(activityStack.get(activityStack.size() - 1), msg, status));
                            BaseActivity.getLoadingDialog(BaseActivity.this).showDialog();
                        }
                    } else {
                        // The remaining "-16", "-19" and "-20" statuses only toast when the
                        // activity is an IPAuthorityActivity.
                        if (activity instanceof IPAuthorityActivity) {
                            ToastUtils.showToast(msg);
                        } else {
                            //尝试获最表层取Activity
                            BaseActivity.setLoadingDialog(BaseActivity.this, new LoginInvalidDialog(activityStack.get(activityStack.size() - 1), msg, status));
                            BaseActivity.getLoadingDialog(BaseActivity.this).showDialog();
                        }
                    }
                }
            });
        } else if (TextUtils.equals("-3333", status)) {
            HttpRequest3.handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("服务器异常");
                }
            });
        } else if (TextUtils.equals(status, "1")) {
            // Unlike the other branches, status "1" calls the toast directly on the calling thread
            // instead of posting it.
            ToastUtils.showToast(result);
        } else if (TextUtils.equals(status, "-1")) {
            HttpRequest3.handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(result);
                }
            });
        } else {
            // Any other status, including null, toasts result.
            HttpRequest3.handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(result);
                }
            });
        }
    }

    public final void handleCodeError(String result, String code, Activity activity) {
        //账号错误
        if (TextUtils.equals("800003", code) || TextUtils.equals("800004", code) || TextUtils.equals("800011", code)) {
            if (activity instanceof LoginMvpActivity) {
                ToastUtils.showToast(result);
            } else {
                // Uses the same guard flag as handleResultCode. The first of these account errors,
                // or a "-12" error, shows a dialog, and later ones are skipped while the flag
                // stays true.
                if (!AppConfigManager.getInstance().isFeatureEnabled()) {
                    AppConfigManager.getInstance().setFeatureEnabled(true);
                    //尝试获最表层取Activity
                    BaseActivity.setLoadingDialog(BaseActivity.this, new LoginInvalidDialog(activityStack.get(activityStack.size() - 1), result, "" + code));
                    BaseActivity.getLoadingDialog(BaseActivity.this).showDialog();
                }
            }
        } else if (TextUtils.equals("800012", code)) {
            // No guard here: each "800012" outside IPAuthorityActivity replaces the stored dialog.
            if (activity instanceof IPAuthorityActivity) {
                ToastUtils.showToast(result);
            } else {
                //尝试获最表层取Activity
                BaseActivity.setLoadingDialog(BaseActivity.this, new LoginInvalidDialog(activityStack.get(activityStack.size() - 1), result, "" + code));
                BaseActivity.getLoadingDialog(BaseActivity.this).showDialog();
            }
        } else if (TextUtils.equals("800010", code)) {
            // Only NewReceivePayDetailActivity reacts to "800010", reusing the stored dialog if
            // one exists; other activities ignore this code.
            if (activity instanceof NewReceivePayDetailActivity) {
                if (BaseActivity.getLoadingDialog(BaseActivity.this) == null) {
                    //尝试获最表层取Activity
                    BaseActivity.setLoadingDialog(BaseActivity.this, new LoginInvalidDialog(activityStack.get(activityStack.size() - 1), result, "" + code));
                }
                BaseActivity.getLoadingDialog(BaseActivity.this).showDialog();
            }
        } else {
            // Unknown codes show result, or a fixed message when result is null or empty.
            if (TextUtils.isEmpty(result)) ToastUtils.showToast("请求接口异常!");
            else ToastUtils.showToast(result);
        }
    }


    /**
     * Returns the dialog it was given, so the call can be used inline.
     */
    public static LoginInvalidDialog setLoadingDialog(BaseActivity baseActivity, LoginInvalidDialog loadingDialog) {
        baseActivity.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static LoginInvalidDialog getLoadingDialog(BaseActivity baseActivity) {
        return baseActivity.loadingDialog;
    }

    public void afterInit() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // preInit, initParams and lockPortrait run before super.onCreate, while context is still
        // null.
        preInit();
        initParams();
        lockPortrait();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        DisplayUtils2.setStatusBarColor(this, R.color.withe);
        // Uses BaseActivity.this because context is not assigned yet. The watermark text is the
        // employee name directly followed by the login name.
        if (SpUtils.getBoolean(BaseActivity.this, "showWater")) {
            UserDbHelper instance = UserDbHelper.getInstance(BaseActivity.this);
            String empName = instance.getEmpName();//姓名
            String lgnName = instance.getLgnName();//登陆名
            String text = empName + lgnName;
            WatermarkBuilder.getInstance()
                    .setText(text)
                    .setColor(0x22000000)
                    .setTextSize(14)
                    .setRotation(-30)
                    .show(this);
        }
        context = this;
        //侧滑
        initSlideBack();
        // Binding follows setContentView so the views exist; initIntentData and initView come
        // after it and may use bound fields.
        ButterKnife.bind(this);
        if (activityStack.size() > 0) {
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activity = activityStack.get(i);
            }
        }
        // Added before initIntentData, so code in the later hooks already sees this activity as
        // the last entry.
        activityStack.add(this);
        initIntentData();
        initView();
        afterInit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the custom slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.fade_left_in, R.anim.fade_right_out);
    }


    public void showRemarkDialog(String defaultText) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(defaultText)) {
            return;
        }

        View localView = View.inflate(context, R.layout.dialog_web_remark, null);
        TextView tvContent = (TextView) localView.findViewById(R.id.tv_content);
        ScrollView scrollView = (ScrollView) localView.findViewById(R.id.scrollView);
        // Lets links in the text respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView ivCancel = (ImageView) localView.findViewById(R.id.iv_cancel);
        TextView tvTitle = (TextView) localView.findViewById(R.id.tv_title);
        tvTitle.setText("备注");
        TextView tvEmpty = (TextView) localView.findViewById(R.id.tv_empty);
        Dialog localDialog = new Dialog(context);
        localDialog.setContentView(localView);

        // The empty-state view is hidden and the scrolling text is shown, since this path always
        // has text.
        tvEmpty.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        tvContent.setText(defaultText);

        Window dialogWindow = localDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The sheet is full screen width and 300dp high, anchored to the bottom over a transparent
        // background.
        lp.width = DisplayUtils2.getScreenWidth(context);
        lp.height = DisplayUtils2.dp2px(context, 300.f);
        dialogWindow.setAttributes(lp);

        localDialog.show();
        ivCancel.setOnClickListener((v) -> dismissDialog(localDialog, v));
    }

    /**
     * The clicked view is not used; only the dialog is dismissed.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the instance stops the static list from holding destroyed activities and keeps
        // its last entry current.
        activityStack.remove(this);
        //取消注册
        EventBusHelper.unregisterSafely(this);
        AppManager.getInstance().release(context);
    }
}
