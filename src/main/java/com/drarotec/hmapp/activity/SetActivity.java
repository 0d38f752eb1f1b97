/*
 * Runs the settings screen. initIntentData and onResume bring labels and switch icons in line with
 * stored state, and onViewClicked routes each tapped view by id to a dialog, another screen or a
 * server call. State lives outside the activity in SpUtils preferences, UserDbHelper and
 * AccountDbHelper: switchNetwork writes the network choice to the first two, and the guest
 * password in AccountDbHelper drives hasInitPassword. The three logout methods set RESULT_OK,
 * finish the activity and may return to the Flutter login before sending a sign-out request, whose
 * finish callback resets App.initialized and clears any Linphone accounts.
 */
package com.drarotec.hmapp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.bean.Ip;
import com.drarotec.hmapp.phone.LinphoneMiniManager;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor2.activity.ModifyPasswordActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AccountDbHelper;
import unnamed.AppConfigManager;
import unnamed.AuthorityIpAdapter;
import unnamed.CallConfig;
import unnamed.DeviceIds;
import unnamed.DrawableUtils;
import unnamed.FlutterBridge;
import unnamed.FlutterMessageRouter;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.NoticeDialog;
import unnamed.NotificationUtils;
import unnamed.DisplayUtils2;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.VersionNoticeDialog;

/**
 * Views are injected by SetActivity$$ViewBinder, whose bind must run before initIntentData or
 * onResume touch them; after unbind these fields are null again.
 */
public class SetActivity extends BaseActivity {
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_init)
    TextView tvInit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_notify)
    ImageView ivNotify;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.new_bill)
    RelativeLayout newBill;
    @BindView(R.id.tv_modify_password)
    TextView tvModifyPassword;
    /**
     * True when a guest password is stored. It is refreshed in onResume and set in
     * setInitPassword, and it chooses between the set-password dialog and PassSetActivity for
     * tv_init.
     */
    public boolean hasInitPassword;
    /**
     * Assigned in initIntentData; tv_modify_password launches through it, and the result arrives
     * in onPasswordModified.
     */
    public ActivityResultLauncher<Intent> modifyPasswordLauncher;


    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initView() {


    }

    /**
     * The CallConfig flags are read on each call: the clear-cache row appears only for a new-hmc
     * admin, the bill row follows the server version only when not new-hmc, and the password row
     * appears only for cloud.
     */
    @Override
    public void initIntentData() {
        updateNetworkAddressText();
        updateNotifyIcon();
        if (CallConfig.isNewHmc(context) && SpUtils.getBoolean(context, "isAdmin")) {
            rlClearCache.setVisibility(View.VISIBLE);
        }
        if (!CallConfig.isNewHmc(context)) {
            // AppConfigManager keeps this listener and calls updateBillButton with the version the
            // server reports.
            AppConfigManager.getInstance().setOnServerVersionListener((versionCode, updateContent) -> updateBillButton(versionCode, updateContent));
        }
        if (CallConfig.isNewHmcCloud(context)) {
            tvModifyPassword.setVisibility(View.VISIBLE);
        }

        // The tv_modify_password click calls launch on this field, so it must be assigned before
        // that button is reachable.
        modifyPasswordLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onPasswordModified(result));
    }

    /**
     * Posts to the server's RemoveCache endpoint. Only a parsed response with State 0 counts as
     * success; an unparseable body, any other State, or a transport error all show the failure
     * toast.
     */
    public final void clearServerCache() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/User/RemoveCache")
                .asNewRequest()
                .execute(new ApiResultHandler() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                NewBaseBean baseBean = JsonUtils.fromJson(json, NewBaseBean.class);
                if (baseBean != null && baseBean.State == 0) {
                    ToastUtils.show("清除成功");
                    return;
                }
                ToastUtils.show("清除缓存失败!");
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                ToastUtils.show("清除缓存失败!");
            }
        });
    }




    @Override
    public void onResume() {
        super.onResume();
        // Refreshed here so the icon follows the real permission after returning from the system
        // notification settings opened by set_notify.
        updateNotifyIcon();
        // Read on every resume, so a password set or changed elsewhere shows up here;
        // TextUtils.isEmpty treats both null and an empty string as no password.
        String initPass = AccountDbHelper.getInstance(context).getGuestPass();
        hasInitPassword = !TextUtils.isEmpty(initPass);
        if (hasInitPassword) {
            DrawableUtils.setDrawable(getResources().getDrawable(R.mipmap.on), tvInit);
        } else {
            DrawableUtils.setDrawable(getResources().getDrawable(R.mipmap.off), tvInit);
        }
    }

    @OnClick({R.id.iv_back, R.id.rly, R.id.set_notify, R.id.tv_adress, R.id.tv_skin, R.id.tv_about, R.id.tv_info, R.id.tv_exit, R.id.tv_init, R.id.rl_phone,
            R.id.rl_clear_cache, R.id.new_bill, R.id.tv_modify_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_about:
                AboutActivity.start(this);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rly:
                // IS_USE_INTER true means the inner address is in use, so the dialog offers the
                // outer one. For example, with inter in use and IS_OUT_VALID false, only the
                // invalid-outer toast appears and no dialog opens.
                boolean isInterValid = SpUtils.getBoolean(context, "IS_INTER_VALID");
                boolean isOutValid = SpUtils.getBoolean(context, "IS_OUT_VALID");
                if (SpUtils.getBoolean(context, "IS_USE_INTER")) {
                    if (isOutValid) {
                        showSwitchNetworkDialog(false);
                    } else {
                        ToastUtils.show("您配置的外网地址无效");
                    }
                } else {
                    if (isInterValid) {
                        showSwitchNetworkDialog(true);
                    } else {
                        ToastUtils.show("您配置的内网地址无效");
                    }
                }

                break;
            case R.id.tv_skin:
                SpUtils.getBoolean(context, "NIGHT", false);
                break;
            case R.id.tv_adress:
                // An empty addressStr makes Gson return null, which is handled the same as an
                // empty list.
                List<Ip> addresses = loadAddressList(context);
                if (addresses == null || addresses.size() == 0) {
                    ToastUtils.show("无可选地址");
                } else {
                    showAddressDialog();
                }
                break;
            case R.id.tv_info:
                // Hands the page to whatever app handles ACTION_VIEW.
                Uri uri = Uri.parse("http://www.company.example/yhxy/shownews.php?id=40");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;

            case R.id.tv_exit:
                showExitConfirmDialog();
                break;
            case R.id.tv_init:
                // hasInitPassword from the last onResume decides the route: with no password
                // stored a set dialog opens, otherwise PassSetActivity handles the change.
                if (!hasInitPassword) {
                    showInitPasswordDialog();
                } else {
                    PassSetActivity.start(this);
                }
                break;
            case R.id.rl_phone:
                // The trimmed label text is passed as both arguments to dialPhone.
                AppConfigManager.getInstance().dialPhone(this, tvPhone.getText().toString().trim(), tvPhone.getText().toString().trim());
                break;

            case R.id.set_notify:
                NotificationUtils.openNotificationSettings(this);
                // Stores noticeDeny as N after sending the user to the system settings; onResume
                // later redraws the icon from the actual permission state.
                SpUtils.putString(App.getAppContext(), "noticeDeny", "N");
                break;
            case R.id.new_bill:
                // Registers checkNewBillVersion as the server-version listener; nothing is checked
                // until AppConfigManager calls it.
                AppConfigManager.getInstance().setOnServerVersionListener((versionCode, updateContent) -> checkNewBillVersion(versionCode, updateContent));
                break;
            case R.id.rl_clear_cache:
                // The cache is cleared only after the user confirms in the NoticeDialog.
                final NoticeDialog cacheNoticeDialog = new NoticeDialog(context);
                cacheNoticeDialog.setDesc("确定清空缓存来更新数据吗?");
                cacheNoticeDialog.setOnConfirmListener(() -> confirmClearCache());
                cacheNoticeDialog.show();
                break;
            case R.id.tv_modify_password:
                modifyPasswordLauncher.launch(new Intent(context, ModifyPasswordActivity.class));
                break;

        }
    }

    /**
     * 更新开单按钮显示状态
     */
    public final void updateBillButton(int versionCode, String updateContent) {
        // 250 is the threshold: 250 or more shows the row, while 249 hides it. The stored
        // is_open_new_bill value picks the label, and a missing value is treated like YES, so the
        // new-version label is the default.
        if (versionCode >= 250) {
            newBill.setVisibility(View.VISIBLE);
            if (SpUtils.getString(context, "is_open_new_bill") == null
                    || "YES".equals(SpUtils.getString(context, "is_open_new_bill"))) {
                tvBill.setText("新版开单");
            } else {
                tvBill.setText("旧版开单");

            }
        } else {
            newBill.setVisibility(View.GONE);
        }
    }

    /**
     * 检测新版开单版本更新
     */
    public final void checkNewBillVersion(int versionCode, String updateContent) {
        // Uses the same threshold as updateBillButton: a server below 250, such as 249, gets a
        // VersionNoticeDialog, while 250 or more does nothing.
        if (versionCode < 250) {
            final VersionNoticeDialog dialog = new VersionNoticeDialog(context);
            dialog.show();
        }
    }

    /**
     * 处理修改密码结果
     */
    public final void onPasswordModified(ActivityResult result) {
        // Only RESULT_OK counts; a cancelled change leaves the session alone. The dialog cannot be
        // dismissed by back or an outside touch, so its single confirm button, which logs out, is
        // the only way to close it.
        if (result.getResultCode() == RESULT_OK) {
            NoticeDialog noticeDialog = new NoticeDialog(context);
            noticeDialog.setCancelable2(false);
            noticeDialog.setCanceledOnTouchOutside(false);
            noticeDialog.showSingleButton();
            noticeDialog.setTitle("提示");
            noticeDialog.setDesc("密码修改成功，请重新登录！");
            noticeDialog.setOnConfirmListener(() -> logoutAfterPasswordChange());
            noticeDialog.show();
        }
    }

    /**
     * 修改密码后退出登录
     */
    private void logoutAfterPasswordChange() {
        logoutApp();
    }

    /**
     * 确认清空缓存
     */
    public final void confirmClearCache() {
        clearServerCache();
    }

    /**
     * 切换网络
     */
    public final void switchNetwork(boolean useInterIp, Dialog dialog, View view) {
        // Both stores are written because rly reads IS_USE_INTER from SpUtils while
        // updateNetworkAddressText reads UserDbHelper. The label is refreshed only after the
        // database write.
        SpUtils.putBoolean(context, "IS_USE_INTER", useInterIp);
        UserDbHelper.getInstance(context).setColumnInt("useinterip", useInterIp ? 1 : 0);
        updateNetworkAddressText();
        ToastUtils.show("切换成功");
        dialog.dismiss();
    }

    /**
     * 初始化密码开关
     */
    private void updatePassSwitch() {
        // Makes the same drawable choice as onResume, re-applied after setInitPassword changes
        // hasInitPassword without a resume.
        if (hasInitPassword) {
            DrawableUtils.setDrawable(getResources().getDrawable(R.mipmap.on), tvInit);
        } else {
            DrawableUtils.setDrawable(getResources().getDrawable(R.mipmap.off), tvInit);
        }
    }

    /**
     * 显示初始化密码对话框
     */
    private void showInitPasswordDialog() {
        View dialogView = View.inflate(context, R.layout.dialog_init_pass, null);
        View sureBtn = dialogView.findViewById(R.id.tv_sure);
        View cancelBtn = dialogView.findViewById(R.id.tv_cancel);
        EditText passwordEdit = dialogView.findViewById(R.id.et_newpass);
        EditText confirmEdit = dialogView.findViewById(R.id.et_confirm_pass);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dialog width is four fifths of the screen, so 1080 px gives 864 px. The transparent
        // window background lets the layout's own shape show.
        layoutParams.width = DisplayUtils2.getScreenWidth(context) * 4 / 5;
        window.setAttributes(layoutParams);
        dialog.show();

        // The listeners capture the two EditTexts and the dialog, so setInitPassword reads the
        // current text on each tap.
        sureBtn.setOnClickListener(v -> setInitPassword(passwordEdit, confirmEdit, dialog, v));
        cancelBtn.setOnClickListener(v -> dismissInitPassDialog(dialog, v));
    }

    /**
     * 显示退出确认对话框
     */
    public final void showExitConfirmDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("确认退出登录吗?");
        // The sign-out path is chosen by logoutByUserType only after the user confirms.
        noticeDialog.setOnConfirmListener(() -> logoutByUserType());
        noticeDialog.show();
    }



    /**
     * 设置初始密码
     */
    public final void setInitPassword(EditText passwordEdit, EditText confirmEdit, Dialog dialog, View view) {
        String newPass = passwordEdit.getText().toString();
        String confirmPass = confirmEdit.getText().toString();

        // Checks run in order and stop at the first failure. Input under 4 characters, such as
        // 123, is rejected before the confirmation is looked at, and only a matching pair is
        // saved.
        if (newPass.length() < 4) {
            ToastUtils.show("请输入4位数字新密码");
        } else if (TextUtils.isEmpty(confirmPass)) {
            ToastUtils.show("请输入确认密码");
        } else if (!TextUtils.equals(newPass, confirmPass)) {
            ToastUtils.show("两次输入的密码不一致");
        } else {
            ToastUtils.show("设置成功");
            // Reached only from the dialog that tv_init opens when hasInitPassword is false, so
            // the flip sets it to true. The password is saved under the current login name before
            // the switch icon is redrawn.
            hasInitPassword = !hasInitPassword;
            AccountDbHelper.getInstance(context).saveGuestPass(UserDbHelper.getInstance(context).getLgnName(), newPass);
            updatePassSwitch();
            dialog.dismiss();
        }
    }

    /**
     * 获取地址列表
     */
    public final List<Ip> loadAddressList(Context context) {
        // Gson returns null for the empty default, so callers must handle null as well as an empty
        // list.
        String addressJson = SpUtils.getString(context, "addressStr", "");
        Gson gson = new Gson();
        List<Ip> addressList = gson.fromJson(addressJson, new TypeToken<List<Ip>>() {
        }.getType());
        return addressList;
    }

    /**
     * 更新网络地址文本
     */
    public final void updateNetworkAddressText() {
        // The label follows UserDbHelper, not the SpUtils IS_USE_INTER flag.
        if (UserDbHelper.getInstance(context).isUseInterIp()) {
            tvChange.setText("内网地址");
        } else {
            tvChange.setText("外网地址");
        }
    }

    /**
     * 更新通知图标
     */
    public final void updateNotifyIcon() {
        if (NotificationUtils.isNotificationEnabled(context)) {
            ivNotify.setImageResource(R.mipmap.on);
        } else {
            ivNotify.setImageResource(R.mipmap.off);
        }
    }

    /**
     * 显示网络切换对话框
     */
    public final void showSwitchNetworkDialog(boolean useInterIp) {
        // useInterIp is the target network, not the current one; the confirm button passes it
        // unchanged to switchNetwork.
        View dialogView = View.inflate(context, R.layout.dialog_tip, null);
        TextView tvDesc = dialogView.findViewById(R.id.tv_desc);
        TextView tvOk = dialogView.findViewById(R.id.tv_sure);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);

        if (useInterIp) {
            tvDesc.setText("确认切换到内网吗?");
        } else {
            tvDesc.setText("确认切换到外网吗?");
        }

        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.show();
        tvOk.setOnClickListener(v -> switchNetwork(useInterIp, dialog, v));
        tvCancel.setOnClickListener(v -> dismissTipDialog(dialog, v));
    }

    /**
     * 显示地址选择对话框
     */
    public final void showAddressDialog() {
        View dialogView = View.inflate(context, R.layout.dialog_ip, null);
        ListView listView = dialogView.findViewById(R.id.lv);
        TextView tvSure = (TextView) dialogView.findViewById(R.id.tv_sure);
        tvSure.setVisibility(View.GONE);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int screenWidth = DisplayUtils2.getScreenWidth(context);
        int screenHeight = DisplayUtils2.getScreenHeight(context);
        // The sheet spans the full width and half the height, so a 1080 x 1920 screen gives 1080 x
        // 960. It is anchored at the bottom with the popwindow_bottom_anim style.
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight / 2;
        window.setAttributes(layoutParams);

        AuthorityIpAdapter adapter = new AuthorityIpAdapter();
        listView.setAdapter(adapter);
        // The stored AUTHORITY_CODE is handed to the adapter before any data, so the current entry
        // can be marked when rows are drawn.
        adapter.setSelectedCode(SpUtils.getString(context, "AUTHORITY_CODE"));
        List<Ip> addressList = adapter.loadAddresses(context);

        // The dialog is shown only when there are entries; otherwise only a toast appears and the
        // built dialog is never shown.
        if (addressList == null || addressList.size() == 0) {
            ToastUtils.show("暂无可选机构，请扫描二维码添加!");
        } else {
            List<Ip> ips = adapter.getData();
            // Entries are appended to the list the adapter returns, and notifyDataSetChanged makes
            // the ListView redraw.
            ips.addAll(addressList);
            adapter.notifyDataSetChanged();

            dialog.show();

            View cancelBtn = dialogView.findViewById(R.id.tv_cancel);
            cancelBtn.setOnClickListener(v -> SetActivity.dismissCancelDialog(dialog, v));

            adapter.setMenuClickListener((ip, index) -> onIpSelected(adapter, dialog, ip, index));
        }
    }

    /**
     * 处理IP选择
     */
    public final void onIpSelected(AuthorityIpAdapter adapter, Dialog dialog, Ip selectedIp, int index) {
        // Clears every checked flag, then marks the entry at index in the adapter's list and makes
        // its code the adapter's selection.
        List<Ip> ips = adapter.getData();
        for (Ip ip : ips) {
            ip.checked = false;
        }
        Ip selectedItem = ips.get(index);
        selectedItem.checked = true;
        adapter.setSelectedCode(selectedItem.code);
        adapter.notifyDataSetChanged();
        dialog.dismiss();

        // The new code is stored before LoginCloudActivity starts in a fresh task that clears the
        // current one, so the login screen sees the chosen entry and this screen cannot be
        // returned to.
        Intent intent = new Intent(context, LoginCloudActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SpUtils.putString(context, "AUTHORITY_CODE", selectedItem.code);
        startActivity(intent);
        finish();
    }

    /**
     * Cloud is tested first, so when both the cloud and new-hmc flags hold, logoutApp wins; any
     * other case falls back to logoutWeb.
     */
    public final void logoutByUserType() {
        if (CallConfig.isNewHmcCloud(context)) {
            logoutApp();
        } else if (CallConfig.isNewHmc(context)) {
            signOutApi();
        } else {
            logoutWeb();
        }
    }

    public final void signOutApi() {
        // The activity is finished before the request is sent; the request and its callbacks still
        // use context.
        setResult(RESULT_OK);
        finish();
        if (FlutterBridge.isFlutterLoginMode(context)) {
            FlutterMessageRouter.backToLogin(context);
        }
        // The request body carries the account name, the stored AUTHORITY_CODE and the device id
        // from DeviceIds.
        Map<String, String> data = new HashMap<>();
        data.put("account", UserDbHelper.getInstance(context).getLgnName());
        data.put("appLoginAuthCode", SpUtils.getString(context, "AUTHORITY_CODE"));
        data.put("appLoginDeviceNum", DeviceIds.resolveDeviceId(context));
        new Gson().toJson(data);
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/api/User/SignOut")
                .asNewRequest()
                .params(data)
                .execute(new ApiResultHandler() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                // Runs on any finished response, whatever its content. App.initialized is reset,
                // and Linphone accounts are cleared only when the manager is running and holds
                // auth info. onError leaves both untouched.
                App.initialized = false;
                if (LinphoneMiniManager.isRunning()) {
                    if (LinphoneMiniManager.getInstance().hasAuthInfo()) {
                        LinphoneMiniManager.getInstance().clearAccounts();
                    }

                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }

    public final void logoutWeb() {
        setResult(RESULT_OK);
        finish();
        if (FlutterBridge.isFlutterLoginMode(context)) {
            FlutterMessageRouter.backToLogin(context);
        }
        // The cached list is emptied only when it exists.
        if (AppConfigManager.getInstance().getMzDataList() != null) {
            AppConfigManager.getInstance().getMzDataList().clear();
        }
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbLogin/logout")
                .execute(new ApiResultHandler() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                App.initialized = false;
                if (LinphoneMiniManager.isRunning()) {
                    if (LinphoneMiniManager.getInstance().hasAuthInfo()) {
                        LinphoneMiniManager.getInstance().clearAccounts();
                    }

                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }

    /**
     * Used for cloud users and at the end of the modify-password flow. It follows the same order
     * and callbacks as signOutApi but sends no request body.
     */
    public final void logoutApp() {
        setResult(RESULT_OK);
        finish();
        if (FlutterBridge.isFlutterLoginMode(context)) {
            FlutterMessageRouter.backToLogin(context);
        }
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/HmcCloud.UserService.Api/User/AppSignOut")
                .asNewRequest()
                .execute(new ApiResultHandler() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                App.initialized = false;
                if (LinphoneMiniManager.isRunning()) {
                    if (LinphoneMiniManager.getInstance().hasAuthInfo()) {
                        LinphoneMiniManager.getInstance().clearAccounts();
                    }

                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }

    /**
     * Cancel handlers for the three dialogs; each only dismisses its dialog.
     */
    public static void dismissInitPassDialog(Dialog mDialog, View view) {
        mDialog.dismiss();
    }

    public static void dismissTipDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public static void dismissCancelDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

}
