package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ServiceCodeBean;
import com.drarotec.hmapp.bean.UpdateInfo;

import java.util.Calendar;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.ApkDownloader;
import unnamed.ApkInstaller;
import unnamed.ApkUpdater;
import unnamed.CallConfig;
import unnamed.DeviceIds;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.PermissionGroups;
import unnamed.PermissionUtils3;
import unnamed.ProcessUtil;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.AppVersionUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_server_version)
    TextView tvServerVersion;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Created in initIntentData for apkPath. onActivityResult forwards the install result to it.
     */
    public ApkInstaller apkDownloader;//自动下载更新的
    /**
     * appName is used both in the APK file name and as the name passed to ApkUpdater.download.
     */
    public String updateData, appName = "hmapp";

    public boolean autoCheck = true;
    /**
     * Computed at field initialisation, as ApkDownloader.storageDir followed by "hmapp.apk".
     */
    public String apkPath = ApkDownloader.storageDir + appName + ".apk";
    /**
     * downloadUrl and updateInfo are filled by checkUpdate from the server reply and read by
     * showUpdateDialog and its confirm button. They stay null until an update is found.
     */
    public String downloadUrl;
    public String updateInfo;


    public static void start(Activity context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        //获取服务器版本
        loadServiceVersion();
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // The refresh gesture runs the same steps as refresh(): reload the server version, then
        // check for updates.
        swipe.setOnRefreshListener(this::refresh);

    }


    @Override
    public void initIntentData() {
        SwipeRefreshUtil.init(swipe);

        // getVersionName returns null if the package lookup fails.
        tvVersion.setText(getVersionName());

        apkDownloader = new ApkInstaller(this, apkPath);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The end of the range is the current year from the device clock, read each time this
        // runs.
        tvCompany.setText("2002-" + year + " 示例集团");
    }


    /**
     * 下载管理器判断
     */
    public final boolean isDownloadProviderEnabled() {
        try {
            // The download provider's package name is built from two literals. Any exception, such
            // as the package being absent, makes the method return false, the same as a disabled
            // state. The DEFAULT and ENABLED states both count as enabled.
            int state = getPackageManager().getApplicationEnabledSetting("com.android.providers." + "downloads");
            return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询最新版本
     */
    public final void checkUpdate() {
        String deviceId = DeviceIds.resolveDeviceId(context);

        HttpRequest3.with(App.getAppContext())
                .url("https://www.vendor.example/hospinterface/mvc/appVersionUpd/queryLatestVerison")
                .params("ahv_device", deviceId)
                .params("ahv_company", UserDbHelper.getInstance(context).getCompanyId())
                .params("ahv_androidversion", getVersionName())
                .params("ahv_hmctype", CallConfig.isNewHmc(context) ? "newHmc" : "oldHmc")
                .params("ahv_androidnum", ProcessUtil.isMainProcess() ? 1 : 0)
                .showLoading(false)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // The refresh spinner is stopped in onFinish before the reply is checked,
                        // so it stops whether or not an update exists.
                        swipe.setRefreshing(false);
                        UpdateInfo emtity = JsonUtils.fromJson(json, UpdateInfo.class);
                        // An update is offered only when the server's android_version is strictly
                        // greater than the local version code. For example, local 41 and server 42
                        // opens the dialog. Equal codes, a null parse result or missing data all
                        // show the up-to-date toast instead.
                        if (emtity != null && emtity.data != null && AppVersionUtils.getVersionCode(context) < emtity.data.android_version /*新版本*/) {
                            downloadUrl = emtity.data.updurl;
                            updateInfo = emtity.data.updinfo;
                            updateData = emtity.data.upd_data;
                            showUpdateDialog();
                        } else {
                            ToastUtils.show("当前版本已是最新版本");
                        }
                    }
                });
    }

    public final void fetchBackVersion() {
        HttpRequest3.with(App.getAppContext())
                .url(CallConfig.getServerIp(App.getAppContext()) + "/hosp_interface/mvc/appBackVersion/queryBackVersion")
                .execute(new ApiResultHandler(false) {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);

                ServiceCodeBean bean = JsonUtils.fromJson(json, ServiceCodeBean.class);
                // Null or empty data leaves the previous text unchanged.
                if (bean != null && !TextUtils.isEmpty(bean.data)) {

                    String version = bean.data;
                    tvServerVersion.setText("" + version);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);

            }
        });
    }

    public void loadServiceVersion() {

        // Two sources for the server version: the new mode reads the stored "service_code"
        // preference, and the old mode asks the server.
        if (CallConfig.isNewHmc(context)) {
            tvServerVersion.setText(SpUtils.getString(context, "service_code"));
        } else {
            fetchBackVersion();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the install request is forwarded. All other results go only to the superclass.
        if (requestCode == ApkInstaller.REQUEST_CODE_INSTALL) {
            apkDownloader.handleActivityResult();
        }
    }


    @OnClick({R.id.tv_xieyi, R.id.tv_check, R.id.iv_back, R.id.tv_secret, R.id.tv_user_agreement, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi:
                TxtActivity.start(this, 3);
                break;
            case R.id.tv_user_agreement:
                WebActivity.start((Activity) context, "https://www.vendor.example/news/new-doctor-use.html", "用户使用协议");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check:
                checkUpdate();
                break;
            case R.id.tv_secret:
                // The current time is appended as a query string, so each open requests a
                // different URL.
                WebActivity.start((Activity) context, "https://www.vendor.example/news/new-doctor-info.html?" + System.currentTimeMillis(),
                        "个人信息保护政策");
                break;
            case R.id.tv_code:
                WebActivity.start((Activity) context, "https://beian.miit.gov.cn", "备案号");
                break;
        }
    }

    public final String getVersionName() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        String version = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns null if the package lookup fails.
        return version;

    }


    public final boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity can handle the intent with the default category.
        return resolveInfo != null && resolveInfo.size() > 0;
    }

    public final void refresh() {
        // loadServiceVersion may return at once from preferences. The swipe spinner is only
        // stopped in checkUpdate's onFinish.
        autoCheck = false;
        loadServiceVersion();
        checkUpdate();
    }


    public void showUpdateDialog() {
        // Inflated without a parent. The layout root's own layout params are applied when it
        // becomes the dialog's content.
        View view = View.inflate(context, R.layout.dialog_update, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        tipTextView.setText(updateInfo);
        tvInfo.setText(updateData);
        cancel.setVisibility(View.VISIBLE);

        // The check comes after the views are filled but before show, because showing a dialog on
        // a finishing activity fails with a window-token error.
        if (isFinishing()) {
            return;
        }
        dialog.setCancelable(true);

        dialog.show();
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked on every confirm tap, so after enabling the download manager the user
                // can tap again without reopening the dialog.
                if (!isDownloadProviderEnabled()) {
                    //1.如果下载管理器没启用跳去设置界面启用
                    openAppSettings();
                    return;
                }

                // Above Android 10 the package goes to the app's own folder, which needs no
                // storage permission; Android 13 and later refuse that permission outright.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    ApkUpdater.download(AboutActivity.this, downloadUrl, updateInfo, appName);
                    return;
                }
                //1.检查sd卡写入权限
                PermissionUtils3.request(context, PermissionGroups.Storage.PERMISSIONS, new PermissionUtils3.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        ApkUpdater.download(AboutActivity.this, downloadUrl, updateInfo, appName);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show("请赋予读写权限，否则应用将无法使用！");
                    }

                    @Override
                    public void deny() {
                        ToastUtils.show("被永久拒绝授权，请去设置界面手动授予读写权限");
                    }
                });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the details page for the download provider package, not for this app.
        intent.setData(Uri.parse("package:" + "com.android.providers" + ".downloads"));
        // Without this check, startActivity would throw ActivityNotFoundException if no activity
        // handled the intent. In that case nothing happens.
        if (canResolveIntent(intent)) {
            startActivity(intent);
        }
    }


}
