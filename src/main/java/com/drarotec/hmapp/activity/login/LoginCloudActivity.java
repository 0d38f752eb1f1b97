/*
 * Cloud login screen: it collects an account and password, works out which organization to log in
 * to and which of its two addresses to use, and hands both to LoginPresenter for verification. The
 * organization data lives in scanBean, filled from a scanned QR code, a saved address entry picked
 * from a list, or extras returned by a child login screen. The address choice lives in
 * presenter.useInternet, where true means the internal IP and false the external one;
 * selectNetwork keeps the radio buttons in step with it. Scan results and list picks both end in
 * loginWithIp, and onLoadError falls back from the external to the internal IP once.
 */
package com.drarotec.hmapp.activity.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanex.sdk.floaticon.icon.system.FloatIconManager;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.WebActivity;
import com.drarotec.hmapp.base.BaseMvpActivity;
import com.drarotec.hmapp.bean.AuthorityScanBean;
import com.drarotec.hmapp.bean.Ip;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.light.activity.LightLoginActivity;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.view.snack.TSnackbar;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthorityIpAdapter;
import unnamed.CallConfig;
import unnamed.DeviceIds;
import unnamed.DeviceUtils;
import unnamed.DisplayUtils2;
import unnamed.JsonUtils;
import unnamed.UserDbHelper;
import unnamed.LoginPresenter;
import unnamed.PermissionUtils3;
import unnamed.PushManager;
import unnamed.ResultCallback4;
import unnamed.ScanHelper;
import unnamed.ScanType;
import unnamed.DisplayUtils2;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class LoginCloudActivity extends BaseMvpActivity<LoginPresenter> implements ResultCallback4 {
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_organization)
    TextView tvOrganization;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_clear_account)
    ImageView ivClearAccount;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.rb_inter)
    RadioButton rbInter;
    @BindView(R.id.rb_out)
    RadioButton rbOut;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    /**
     * True means the next tap on the eye icon reveals the password; togglePasswordVisibility flips
     * it on every tap.
     */
    public boolean passwordVisible = true;
    public AuthorityScanBean scanBean;//扫描获取的数据
    public String account; //账号
    public String password; //密码
    /**
     * Both launchers are registered in initIntentData; registerForActivityResult must be called
     * before the activity reaches STARTED, so launch calls only work after that method has run
     * during creation.
     */
    public ActivityResultLauncher<ScanOptions> scanLauncher;
    public ActivityResultLauncher<Intent> loginLauncher;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_phone_id)
    TextView tvPhoneId;
    /**
     * Built lazily on first use and reused afterwards, so the list and default selection are fixed
     * when it is first shown.
     */
    public LinkPickerDialog selectDialog;
    /**
     * Static handle to the live instance; set in initIntentData and cleared in onDestroy only if
     * it still points at this instance.
     */
    public static Activity currentActivity;

    /**
     * NEW_TASK together with CLEAR_TASK discards the caller's task, so this screen becomes the
     * only activity and back does not return to the caller.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginCloudActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Shared by both input fields so any edit to either re-runs refreshLoginButton.
     */
    public TextWatcher inputWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            refreshLoginButton();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_cloud;
    }

    /**
     * The message is not shown; the call only re-applies selectNetwork with the presenter's
     * current flag, so the radio buttons match presenter.useInternet.
     */
    @Override
    public void showToast(String msg) {
        if (presenter.useInternet) {
            selectNetwork(true);
        } else {
            selectNetwork(false);
        }
    }

    @Override
    public void initView() {
        //获得唯一标识
        tvPhoneId.setText("" + DeviceIds.resolveDeviceId(context));
        //加载保存的账号信息
        etAccount.setText(SpUtils.getString(context, "ACCOUNT"));
        // Restores the agreement checkbox from the flag that login stores each time it is pressed.
        if (SpUtils.getBoolean(context, "isAgreeProtocol")) {
            cbAgreement.setChecked(true);
        } else {
            cbAgreement.setChecked(false);
        }

    }

    /**
     * Runs on every open and resets saved login state: stored login data and token are removed,
     * the organization becomes empty name with code "all", and UserDbHelper and PushManager are
     * cleared.
     */
    @Override
    public void initIntentData() {
        FloatIconManager.INSTANCE.stopAudioRecord();

        //获得唯一标识
        tvPhoneId.setText(DeviceIds.resolveDeviceId(context));
        //APP第一次启动，标记第一次启动
        if (!SpUtils.getBoolean(context, "isFirst")) {
            markFirstLaunch();
        }
        SpUtils.remove(context, "loginData");
        SpUtils.remove(context, "loginSuccess");
        // Registers this instance as the current one; onDestroy checks identity before clearing
        // it.
        currentActivity = this;
        DisplayUtils2.setTransparentStatusBar(this);
        // The status bar is made transparent above, so the top bar's top padding is the status bar
        // height plus dp_10 to keep content below it.
        llTop.setPadding((int) context.getResources().getDimension(R.dimen.dp_16), DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
        etAccount.addTextChangedListener(inputWatcher);
        etPassword.addTextChangedListener(inputWatcher);
        //清空保存的Token
        SpUtils.putString(context, "Authorization", "");

        //重置上次登录的组织
        SpUtils.putString(context, "REPORT_EAR_NAME", "");
        // The organization is reset to an empty name with code all, so no earlier selection
        // carries over.
        SpUtils.putString(context, "REPORT_EAR_CODE", "all");
        UserDbHelper.getInstance(context).clear();
        PushManager.getInstance().sendDefaultNotice();
        // Receives the result of InputAuthorityActivity or LightLoginActivity and rebuilds
        // scanBean from its extras; a result with no data leaves the current scanBean and network
        // choice untouched.
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result != null && result.getData() != null) {
                // The presenter's enabled flag is set whenever a result with data comes back.
                presenter.enabled = true;
                scanBean = new AuthorityScanBean();
                scanBean.setAuthCode(result.getData().getStringExtra("authCode"));
                scanBean.setExternalIp(result.getData().getStringExtra("externalIp"));
                scanBean.setInternalIp(result.getData().getStringExtra("internalIp"));
                scanBean.setCodeOrganizeName(result.getData().getStringExtra("codeOrganizeName"));
                scanBean.setType(result.getData().getStringExtra("type"));
                // isUseInnerIp defaults to false, which selects the external IP when the extra is
                // absent.
                presenter.useInternet = result.getData().getBooleanExtra("isUseInnerIp", false);
                selectNetwork(presenter.useInternet);
                if (!TextUtils.isEmpty(scanBean.getCodeOrganizeName())) {
                    tvOrganization.setText(scanBean.getCodeOrganizeName());
                } else {
                    tvOrganization.setText("请输入账号密码登录");
                }
            }
        });
        // The scanner returns text in one of two ways: contents from the camera scan, or, when
        // contents is empty, a scanResult extra in the original intent from the in-app scan
        // screen. A null result, such as a cancelled scan, is ignored.
        scanLauncher = registerForActivityResult(new ScanContract(), result -> {
            if (result != null) {
                String contents = result.getContents();
                if (TextUtils.isEmpty(contents)) {
                    if (result.getOriginalIntent() != null) {
                        //处理界面扫描
                        handleScanResult(result.getOriginalIntent().getStringExtra("scanResult"));
                    }
                } else {
                    //先处理照相机扫码，zxing库
                    handleScanResult(contents);
                }
            }
        });
        //长按显示版本号
        tvWelcome.setOnLongClickListener(v -> {
            ToastUtils.show("版本:" + DeviceUtils.getVersionName(context));
            return true;
        });
    }

    /**
     * Called after a failed connection. If the internal IP was in use there is nothing left to
     * try. If the external IP failed and an internal IP exists, the screen switches to internal
     * and retries through loginWithIp, so each external failure gets exactly one internal retry.
     */
    @Override
    public void onLoadError() {
        if (presenter.useInternet) {
            ToastUtils.show("无法连接到内网IP");
        } else {
            if (TextUtils.isEmpty(scanBean.getInternalIp())) {
                ToastUtils.show("无法连接到内网IP");
            } else {
                selectNetwork(true);
                ToastUtils.show("无法连接到外网IP,正尝试内网连接");
                presenter.useInternet = true;
                loginWithIp(scanBean.getInternalIp());
            }
        }
    }

    /**
     * Restores the organization saved under AUTHORITY_CODE from the presenter's address list;
     * every entry with a matching code is applied in turn, so with duplicates the last one wins.
     */
    @Override
    public void initView2() {
        if (presenter.loadAddressList() != null && presenter.loadAddressList().size() > 0) {
            for (int i = 0; i < presenter.loadAddressList().size(); i++) {
                Ip ip = presenter.loadAddressList().get(i);
                if (TextUtils.equals(SpUtils.getString(context, "AUTHORITY_CODE"), ip.code)) {
                    applyIp(ip);
                }
            }
        } else {
            tvOrganization.setText("请点击右上角扫描二维码授权识别医院");
        }
    }

    /**
     * A single handler for all clickable views in the binder; the view id picks the action.
     */
    @OnClick({R.id.tv_organization, R.id.iv_scan, R.id.iv_eye, R.id.rb_out, R.id.rb_inter, R.id.tv_person, R.id.tv_use, R.id.iv_clear_account, R.id.iv_clear_password, R.id.ll_old_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                startScan();
                break;
            // Setting the text to empty triggers the watcher, which hides the clear icon and
            // disables the login button.
            case R.id.iv_clear_account:
                etAccount.setText("");
                break;
            case R.id.iv_clear_password:
                etPassword.setText("");
                break;
            case R.id.ll_old_auth:
                showSystemSelectDialog();
                break;
            case R.id.iv_eye:
                togglePasswordVisibility();
                break;
            case R.id.rb_out:
                onOuterRadioClicked();
                break;
            case R.id.rb_inter:
                onInnerRadioClicked();
                break;
            case R.id.tv_organization:
                showOrganizationDialog();
                break;
            case R.id.tv_person:
                //打开webView
                WebActivity.start((Activity) context, "https://www.doctor-app.example/news/new-doctor-info.html?" + System.currentTimeMillis(), "个人信息保护政策");
                break;
            case R.id.tv_use:
                //打开看webview
                WebActivity.start((Activity) context, "https://www.doctor-app.example/news/new-doctor-use.html", "用户使用协议");
                break;
        }
    }

    /**
     * The first tap after launch applies the plain-text transformation, shows icon_show_password
     * and sets the flag to false; the next tap masks the text again.
     */
    public final void togglePasswordVisibility() {
        //切换密码显示
        if (passwordVisible) {
            ivEye.setImageResource(R.mipmap.icon_show_password);
            HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
            etPassword.setTransformationMethod(method);
            passwordVisible = false;
        } else {
            ivEye.setImageResource(R.mipmap.icon_close_eye);
            PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
            etPassword.setTransformationMethod(method);
            passwordVisible = true;
        }

        //切换后将EditText光标置于末尾
        CharSequence charSequence = etPassword.getText().toString();
        int length = charSequence.length();
        etPassword.setSelection(length);
    }

    /**
     * Only acts while the external IP is selected. It switches to internal when scanBean has a
     * non-blank internal IP; otherwise it re-selects external and reports the empty address.
     */
    public void onInnerRadioClicked() {
        //内网点击
        //如果为内网状态则不再处理点击事件
        if (!presenter.useInternet) {
            rg.clearCheck();
            if (scanBean == null || scanBean.getInternalIp() == null || TextUtils.isEmpty(scanBean.getInternalIp().trim())) {
                selectNetwork(false);
                ToastUtils.show("内网地址为空");
            } else {
                selectNetwork(true);
            }
        }
    }

    /**
     * Only acts while the internal IP is selected. The external IP may be refused outright by
     * CallConfig.isNewHmc together with the stored isAllowOut flag; otherwise it switches to
     * external only when a non-blank external IP exists.
     */
    public void onOuterRadioClicked() {
        //外网点击
        //如果为外网状态则不再处理点击事件
        if (presenter.useInternet) {
            if (CallConfig.isNewHmc(context) && !SpUtils.getBoolean(context, "isAllowOut")) {
                ToastUtils.show("不允许访问外网!");
            } else {
                if (scanBean == null || scanBean.getExternalIp() == null || TextUtils.isEmpty(scanBean.getExternalIp().trim())) {
                    selectNetwork(true);
                    ToastUtils.show("外网地址为空");
                } else {
                    selectNetwork(false);
                }
            }
        }
    }

    /**
     * The only method that sets both the presenter flag and the radio buttons together. clearCheck
     * first drops the group's checked state, then exactly one of the two buttons is checked and
     * shown in the main blue colour.
     */
    public void selectNetwork(boolean isInternal) {
        rg.clearCheck();
        presenter.useInternet = isInternal;
        rbInter.setChecked(isInternal);
        rbOut.setChecked(!isInternal);
        if (isInternal) {
            rbInter.setTextColor(ContextCompat.getColor(context, R.color.colorMainBlue));
            rbOut.setTextColor(ContextCompat.getColor(context, R.color.colorText));
        } else {
            rbInter.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            rbOut.setTextColor(ContextCompat.getColor(context, R.color.colorMainBlue));
        }

    }

    /**
     * The agreement box gates everything and its state is saved either way. Login needs a scanBean
     * with at least one address; account and password come from the fields cached by
     * refreshLoginButton, and the address follows presenter.useInternet.
     */
    public void login(View view) {
        if (cbAgreement.isChecked()) {
            //保存用户已同意隐私协议
            SpUtils.putBoolean(context, "isAgreeProtocol", true);
            //检查是否已经存在ip内外网
            if (scanBean == null || (TextUtils.isEmpty(scanBean.getInternalIp()) && TextUtils.isEmpty(scanBean.getExternalIp()))) {
                ToastUtils.show("请点击右上角扫描二维码授权识别医院!");
                return;
            }
            if (presenter.useInternet) {
                presenter.login(account, password, scanBean.getInternalIp());
            } else {
                presenter.login(account, password, scanBean.getExternalIp());
            }
        } else {
            ToastUtils.show("示例应用：请同意用户协议和隐私条款!");
            SpUtils.putBoolean(context, "isAgreeProtocol", false);

        }
    }

    /**
     * Trimmed values are cached in account and password for login. Whitespace-only input counts as
     * empty: typing three spaces keeps the clear icon hidden and the button disabled. INVISIBLE
     * keeps the icon's space in the layout.
     */
    private void refreshLoginButton() {
        account = etAccount.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ivClearAccount.setVisibility(View.INVISIBLE);
        } else {
            ivClearAccount.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(password)) {
            ivClearPassword.setVisibility(View.INVISIBLE);
        } else {
            ivClearPassword.setVisibility(View.VISIBLE);
        }
        // The button is enabled only when both trimmed fields are non-empty.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            btn.setEnabled(true);
        } else {
            btn.setEnabled(false);
        }

    }

    /**
     * Scans straight away if the camera permission is already granted; otherwise it asks first,
     * and the scan starts from the grant callback.
     */
    public final void startScan() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ScanHelper.startScan(scanLauncher, ScanType.ScanAuth);
        } else {
            requestCameraPermission();
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * The snackbar explains the request while the system prompt is shown; a duration of -2 keeps
     * it visible until dismissed.
     */
    private void requestCameraPermission() {
        // -2：提示条一直显示，直到手动关闭
        TSnackbar snackbar = TSnackbar.make(findViewById(R.id.root_rl), "相机权限使用说明:\n \"示例应用\"需要申请开启相机权限，用于扫一扫服务，您是否允许?", -2);
        // Top padding adds the status bar height so the text is not drawn under the transparent
        // status bar.
        snackbar.getView().setPadding((int) context.getResources().getDimension(R.dimen.dp_10), DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_5), 0, (int) context.getResources().getDimension(R.dimen.dp_10));
        snackbar.show();
        PermissionUtils3.request(context, Manifest.permission.CAMERA, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedList) {
                snackbar.dismiss();
                ScanHelper.startScan(scanLauncher, ScanType.ScanAuth);
            }

            // Cancelling leaves the snackbar on screen, since dismiss is called only in the other
            // three callbacks.
            @Override
            public void onCancel() {

            }

            // When the camera cannot be used, the system picker is opened so the user can continue
            // without scanning.
            @Override
            public void onNeverAsk() {
                snackbar.dismiss();
                showSystemSelectDialog();
                ToastUtils.show(getString(R.string.camera_permission_notice));
            }

            @Override
            public void deny() {
                snackbar.dismiss();
                showSystemSelectDialog();
                ToastUtils.show(getString(R.string.deny_permission_notice));
            }
        });
    }

    /**
     * 系统选择弹窗，选择后进入对应系统的授权登录
     */
    public void showSystemSelectDialog() {
        // The list and default are computed only when the dialog is first built; later calls show
        // the same instance even if IS_NEW_HMC has changed since.
        if (selectDialog == null) {
            selectDialog = new LinkPickerDialog(this);
            List<LinkBean> sysList = new ArrayList<>();
            String isNewHmc = SpUtils.getString(context, "IS_NEW_HMC");
            String defSystemName = "示例云";
            sysList.add(new LinkBean("示例云", "newHmc", true));
            // On large screens the lightHmc entry is left out, so the list has two entries instead
            // of three.
            if (!DisplayUtils2.isLargeScreen()) {
                sysList.add(new LinkBean("客云", "lightHmc", true));
            }
            sysList.add(new LinkBean("经典", "oldHmc", true));
            selectDialog.setTitle("系统选择");
            // The default follows the saved IS_NEW_HMC value: lightHmc and oldHmc select their own
            // entries, and anything else, including cloudHmc or no value, selects the newHmc
            // entry.
            if (TextUtils.equals("lightHmc", isNewHmc)) {
                defSystemName = "客云";
            } else if (TextUtils.equals("oldHmc", isNewHmc)) {
                defSystemName = "经典";
            }
            selectDialog.bindTwoLevel(sysList, null, defSystemName);
            selectDialog.setPickedListener((stringCode, systemName, linkName, linkCode) -> {
                startLoginByType(stringCode, systemName, linkName, linkCode);
            });
        }
        selectDialog.show();
    }

    /**
     * The choice is saved to IS_NEW_HMC before launching, and every branch launches through
     * loginLauncher, so the result returns to the callback registered in initIntentData. scanBean
     * is passed as JSON only when its type matches the chosen system; otherwise an empty string is
     * sent.
     */
    private void startLoginByType(String stringCode, String systemName, String linkName, String linkCode) {
        SpUtils.putString(context, "IS_NEW_HMC", systemName);
        Intent intent = new Intent(context, InputAuthorityActivity.class);
        intent.putExtra("systemType", systemName);
        if (scanBean != null) {
            if ("oldHmc".equals(systemName)) {
                //经典系统登录
                if (TextUtils.equals(scanBean.getType(), "old")) {
                    intent.putExtra("scanBean", new Gson().toJson(scanBean));
                } else {
                    intent.putExtra("scanBean", "");
                }
                loginLauncher.launch(intent);
            } else if ("newHmc".equals(systemName)) {
                // A cloud-type scan under newHmc overwrites the value stored above with cloudHmc.
                // For example, type cloud stores cloudHmc and forwards the JSON, while type old
                // stores newHmc and forwards an empty string.
                if (TextUtils.equals(scanBean.getType(), "cloud")) {
                    SpUtils.putString(context, "IS_NEW_HMC", "cloudHmc");
                }
                if (TextUtils.equals(scanBean.getType(), "new") || TextUtils.equals(scanBean.getType(), "cloud")) {
                    intent.putExtra("scanBean", new Gson().toJson(scanBean));
                } else {
                    intent.putExtra("scanBean", "");
                }
                loginLauncher.launch(intent);
            } else if ("lightHmc".equals(systemName)) {
                //客云系统登录
                Intent intent1 = new Intent(context, LightLoginActivity.class);
                loginLauncher.launch(intent1);

            }
        } else {
            // With no scanBean, every system except lightHmc opens InputAuthorityActivity with an
            // empty scanBean extra.
            if ("lightHmc".equals(systemName)) {
                //客云系统登录
                Intent intent1 = new Intent(context, LightLoginActivity.class);
                loginLauncher.launch(intent1);
            } else {
                intent.putExtra("scanBean", "");
                loginLauncher.launch(intent);
            }
        }
    }

    /**
     * The scan screen is finished first, so it also closes when the payload is empty or fails to
     * parse.
     */
    private void handleScanResult(String contents) {
        ScanHelper.finishScan(this);
        if (TextUtils.isEmpty(contents)) {
            ToastUtils.show("二维码错误或者没数据");
            return;
        }
        // Replaces any previous scanBean; on a parse failure the field becomes null.
        scanBean = JsonUtils.fromJson(contents, AuthorityScanBean.class);
        if (scanBean == null) {
            ToastUtils.show("二维码数据解析异常");
            return;
        }
        tvOrganization.setText(scanBean.getCodeOrganizeName());
        String ipOut = scanBean.getExternalIp() == null ? "" : scanBean.getExternalIp().trim();
        String ipInner = scanBean.getInternalIp() == null ? "" : scanBean.getInternalIp().trim();
        scanBean.setExternalIp(ipOut);
        scanBean.setInternalIp(ipInner);
        //扫码后获取获取内外网Ip,默认获取外网IP
        String currentIp;
        if (TextUtils.isEmpty(scanBean.getExternalIp().trim())) {
            currentIp = scanBean.getInternalIp().trim();
            presenter.useInternet = true;
        } else {
            currentIp = scanBean.getExternalIp();
            presenter.useInternet = false;
        }
        loginWithIp(currentIp);
    }

    /**
     * 扫码和弹窗IP切换，都调用此方法进行登录验证
     */
    public final void loginWithIp(String authTag) {
        // The type picks the verification call. A type other than new or cloud, including null, is
        // stored as old before authorizeZsbDevice, so later checks see old.
        if ("new".equals(scanBean.getType())) {
            presenter.verifyAuthCode(scanBean, authTag);
        } else if ("cloud".equals(scanBean.getType())) {
            presenter.verifyCloudAuthCode(scanBean, authTag);
        } else {
            scanBean.setType("old");
            presenter.authorizeZsbDevice(scanBean, authTag);
        }

    }

    /**
     * Shown when the presenter reports that the server could not be reached.
     */
    @Override
    public void onClose() {
        ToastUtils.show("登录失败，无法连接到服务器");
    }

    @Override
    public void onResult(String obj) {

    }


    /**
     * Lists saved organizations in a bottom dialog that fills the screen width and half its
     * height; on a 1920-pixel-tall screen that is 960 pixels.
     */
    private void showOrganizationDialog() {
        View view = View.inflate(context, R.layout.dialog_ip, null);
        ListView lv = view.findViewById(R.id.lv);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        int screenWidth = DisplayUtils2.getScreenWidth(context);
        int screenHeight = DisplayUtils2.getScreenHeight(context);
        wl.width = screenWidth;
        wl.height = screenHeight / 2;
        //设置属性
        window.setAttributes(wl);

        AuthorityIpAdapter adapter = new AuthorityIpAdapter();
        lv.setAdapter(adapter);
        // Highlights the entry whose code matches the current organization, if any.
        if (scanBean != null) {
            adapter.setSelectedCode(scanBean.getAuthCode());
        }

        List<Ip> list = adapter.loadAddresses(context);
        // With no saved addresses the method returns before show, so the dialog is never
        // displayed.
        if (list == null || list.size() == 0) {
            ToastUtils.show("暂无可选机构，请扫描二维码添加!");
            return;
        }
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();

        dialog.show();

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        // Picking a row marks only that entry as checked, rebuilds scanBean from it through
        // applyIp, and logs in straight away, preferring the external IP as the scan path does.
        adapter.setMenuClickListener((bean, position) -> {
            //获取原数据，选中一条
            List<Ip> list1 = adapter.getData();
            for (Ip ip : list1) {
                ip.checked = false;
            }
            Ip ip = list1.get(position);
            ip.checked = true;
            applyIp(ip);
            adapter.setSelectedCode(ip.code);
            adapter.notifyDataSetChanged();

            dialog.dismiss();
            //切换IP
            //扫码后获取获取内外网Ip,默认获取外网IP
            String currentIp;
            if (scanBean.getExternalIp() == null || TextUtils.isEmpty(scanBean.getExternalIp().trim())) {
                currentIp = scanBean.getInternalIp().trim();
                presenter.useInternet = true;
            } else {
                currentIp = scanBean.getExternalIp().trim();
                presenter.useInternet = false;
            }
            "'---------33-------".concat(currentIp);
            loginWithIp(currentIp);
        });
    }

    /**
     * Replaces scanBean with a new bean built from a saved address entry and shows its
     * organization name. The mark maps to a type: newHmc to new, cloudHmc to cloud, and anything
     * else, including null, to old.
     */
    public final void applyIp(Ip ip) {
        scanBean = new AuthorityScanBean();
        scanBean.setAuthCode(ip.code);
        scanBean.setInternalIp(ip.ip);
        scanBean.setExternalIp(ip.outip);
        scanBean.setCodeOrganizeName(ip.earName);
        if ("newHmc".equals(ip.mark)) {
            scanBean.setType("new");
        } else if ("cloudHmc".equals(ip.mark)) {
            scanBean.setType("cloud");
        } else {
            scanBean.setType("old");
        }
        tvOrganization.setText(ip.earName);
    }

    /**
     * Storing isFirst as true means initIntentData calls this only on the first launch.
     */
    public final void markFirstLaunch() {
        SpUtils.putBoolean(context, "isFirst", true);
        //将第一次启动的标记设置为true
        tvPhoneId.setText(DeviceIds.resolveDeviceId(context));
    }

    @Override
    public void onDestroy() {
        // The identity check stops an older instance that is destroyed late from clearing a newer
        // instance's reference.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }
}
