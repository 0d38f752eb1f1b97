/*
 * Runs a tenant-based password login screen. It fills the inputs from saved preferences, and as a
 * tenant code and an 11-character phone number are typed it fetches the tenant's domain and id,
 * then that account's organisations, picking a default. tenant, orgId and orgList are shared
 * state: editing the tenant code clears all three, and each later request builds its URL and
 * Tenant_id header from tenant. With the agreement checked, the button asks getLoginInfo whether a
 * captcha is needed, then posts loginByPassword, fetches user info with the returned token, opens
 * the Flutter main page and saves login data to preferences.
 */
package com.drarotec.hmapp.light.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.WebActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.NativeFlutterEntity;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.light.bean.LightLoginCaptchaRes;
import com.drarotec.hmapp.light.bean.LightLoginInfo;
import com.drarotec.hmapp.light.bean.LightLoginRes;
import com.drarotec.hmapp.light.bean.LightTenantOrgRes;
import com.drarotec.hmapp.light.bean.LightTenantRes;
import com.drarotec.hmapp.light.bean.LoginUserInfoRes;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ApiPaths;
import unnamed.ApiResultHandler;
import unnamed.AppEnvironment;
import unnamed.CaptchaDialog;
import unnamed.DeviceUtils;
import unnamed.HelpDialog2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.PushManager;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class LightPasswordFragment extends BaseFragment {
    public static final Logger LOGGER = LoggerFactory.getLogger(LightPasswordFragment.class);
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_org)
    TextView etOrg;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.iv_clear_code)
    ImageView ivClearCode;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.tv_code_error)
    TextView tvCodeError;
    /**
     * Null until a saved tenantId is restored or a tenant lookup returns data, and reset to null
     * on any tenant code edit. loadOrgs returns early while it is null, and the login requests
     * read its domain and id.
     */
    public LightTenantRes.DataDTO tenant;
    /**
     * Picker entries built by loadOrgs. Emptied on a tenant code edit; while it is empty, a tap on
     * ll_org fetches again and opens the picker when data arrives.
     */
    public List<LinkBean> orgList = new ArrayList<>();
    public LinkPickerDialog orgDialog;
    /**
     * True while the password is masked; togglePasswordVisibility flips it.
     */
    public boolean isEye = true;
    /**
     * Organisation id sent with the login. It may hold a saved value, a default chosen by loadOrgs
     * or a picker choice, and is emptied on a tenant code edit.
     */
    public String orgId;
    /**
     * Created at the first captcha and reused afterwards.
     */
    public CaptchaDialog captchaDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_light_password;
    }

    @Override
    public void initViews() {
        // Restores the agreement box from the flag that each button press writes.
        if (SpUtils.getBoolean(context, "isAgreeProtocol")) {
            cbAgreement.setChecked(true);
        } else {
            cbAgreement.setChecked(false);
        }
        if (!TextUtils.isEmpty(SpUtils.getString(context, "TENANT_CODE"))){
            etCode.setText(SpUtils.getString(context, "TENANT_CODE"));
        }
        if (!TextUtils.isEmpty(SpUtils.getString(context, "ACCOUNT"))){
            etPhone.setText(SpUtils.getString(context, "ACCOUNT"));
        }
        // orgId is restored even when the saved value is empty, while the label is set only when a
        // name was saved.
        orgId = SpUtils.getString(context,"lightOrgId");
        if (!TextUtils.isEmpty(SpUtils.getString(context,"lightOrgName"))){
            etOrg.setText(SpUtils.getString(context,"lightOrgName"));
        }
        // A saved tenantId rebuilds a minimal tenant holding only domain and id, so login can go
        // ahead without a fresh lookup. The domain comes from the baseUrl key written by
        // saveLoginAndOpenFlutter.
        if (!TextUtils.isEmpty(SpUtils.getString(context,"tenantId"))){
            tenant = new LightTenantRes.DataDTO();
            tenant.setDomain(SpUtils.getString(context,"baseUrl"));
            tenant.setTenantId(SpUtils.getString(context,"tenantId"));
        }
    }

    @Override
    public void loadData() {

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the code, including the clear icon's setText, drops the tenant and
                // the organisation choice, since both belong to the previous code.
                tenant = null;
                etOrg.setText("");
                orgId = "";
                orgList.clear();
                // Only the message text is set here. The error view's visibility changes only in
                // loadTenant's callbacks.
                if (TextUtils.isEmpty(s.toString())) {
                    tvCodeError.setText("租户码不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivClearCode.setVisibility(View.INVISIBLE);
                } else {
                    ivClearCode.setVisibility(View.VISIBLE);
                    // Each non-empty edit sends one tenant lookup per change. isShow false loads
                    // the organisations without opening the picker.
                    loadTenant(false);
                }
                refreshButtonState();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    ivClearPhone.setVisibility(View.VISIBLE);
                } else {
                    ivClearPhone.setVisibility(View.INVISIBLE);
                }
                // Exactly 11 characters triggers a lookup. loadTenant asks for organisations only
                // when the phone has 11 characters, so the organisation list follows the account
                // as well as the code.
                if (s.toString().length() == 11) {
                    loadTenant(false);
                }
                refreshButtonState();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    ivClearPassword.setVisibility(View.VISIBLE);
                } else {
                    ivClearPassword.setVisibility(View.INVISIBLE);
                }
                refreshButtonState();
            }
        });
        etOrg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Watched even though it is a TextView, so filling the organisation from loadOrgs
                // or the picker can enable the button.
                refreshButtonState();
            }
        });
    }

    @OnClick({R.id.iv_help, R.id.tv_use, R.id.tv_person, R.id.ll_org, R.id.iv_eye, R.id.iv_clear_phone, R.id.iv_clear_password, R.id.iv_clear_code, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_use:
                WebActivity.start((Activity) context,
                        "https://www.appvendor.example/news/new-doctor-use.html", "用户使用协议");
                break;
            case R.id.tv_person:
                WebActivity.start((Activity) context,
                        "https://www.appvendor.example/news/new-doctor-info.html?" + System.currentTimeMillis(), "个人信息保护政策");
                break;
            case R.id.ll_org:
                // A cached list is shown at once. Otherwise loadTenant(true) refetches and
                // loadOrgs opens the picker when data arrives, provided the phone has 11
                // characters.
                if (orgList.size() > 0) {
                    showOrgDialog();
                } else {
                    loadTenant(true);
                }
                break;
            case R.id.iv_eye:
                togglePasswordVisibility();
                break;
            case R.id.iv_clear_code:
                etCode.setText("");
                break;
            case R.id.iv_clear_phone:
                etPhone.setText("");
                break;
            case R.id.iv_clear_password:
                etPassword.setText("");
                break;
            case R.id.btn:
                // The agreement flag is saved on every press, true or false, for initViews to
                // restore.
                if (cbAgreement.isChecked()) {
                    SpUtils.putBoolean(context, "isAgreeProtocol", true);
                    submitLogin();
                } else {
                    ToastUtils.showToast("示例应用：请同意用户协议和隐私条款!");
                    SpUtils.putBoolean(context, "isAgreeProtocol", false);
                }
                break;
            case R.id.iv_help:
                new HelpDialog2(context).show();
                break;
            default:
                break;
        }
    }

    private void togglePasswordVisibility() {
        if (isEye) {
            ivEye.setImageResource(R.mipmap.icon_show_password);
            HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
            etPassword.setTransformationMethod(method);
            isEye = false;
        } else {
            ivEye.setImageResource(R.mipmap.icon_close_eye);
            PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
            etPassword.setTransformationMethod(method);
            isEye = true;
        }
        // Puts the cursor back at the end of the text after switching between masked and plain
        // display.
        int pos = etPassword.getText().toString().length();
        etPassword.setSelection(pos);
    }

    private void refreshButtonState() {
        String code = etCode.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String org = etOrg.getText().toString().trim();
        // Enabled only when the code and organisation are non-blank, the trimmed phone has at
        // least 11 characters and the password at least 6. For example, code 'abc' with an
        // 11-digit phone and password '12345' (length 5 < 6) keeps the button disabled.
        if (TextUtils.isEmpty(code) || phone.length() < 11 || password.length() < 6 || TextUtils.isEmpty(org)) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }
    }

    private void loadTenant(boolean isShow) {
        // Looks up the tenant by code on the shared environment base URL. These background lookups
        // pass false to ApiResultHandler, while the login requests use the no-argument form.
        HttpRequest3.with(context).url(AppEnvironment.environment.baseUrl + "/tenant-service/basis/v1/tenant/info")
                .get()
                .param("tenantCode", etCode.getText().toString().trim())
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // Any finished reply hides the error, even one without data. tenant is
                        // replaced only when data is present, so a reply without data leaves
                        // whatever tenant the field already holds.
                        tvCodeError.setVisibility(View.GONE);
                        LightTenantRes res = JsonUtils.fromJson(result, LightTenantRes.class);
                        if (res != null && res.getData() != null) {
                            tenant = res.getData();
                        }
                        // Organisations need both a tenant and a full phone number, and loadOrgs
                        // still returns early if tenant is null.
                        if (etPhone.getText().toString().trim().length() == 11) {
                            loadOrgs(isShow);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                        // Shown only when the request fails, not when a reply simply lacks data.
                        tvCodeError.setText("租户码不存在");
                        tvCodeError.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void loadOrgs(boolean isShow) {
        if (tenant == null) return;
        // From here on, requests go to the tenant's own domain with its id in the Tenant_id
        // header.
        HttpRequest3.with(context).url(tenant.getDomain() + "/employee-service/v1/sys/user/org")
                .get()
                .header("Tenant_id", tenant.getTenantId())
                .header("App-Version", "1")
                .param("account", etPhone.getText().toString().trim())
                .param("tenantId", tenant.getTenantId())
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        LightTenantOrgRes res = JsonUtils.fromJson(result, LightTenantOrgRes.class);
                        if (res != null && res.getData() != null && res.getData().size() > 0) {
                            boolean orgInList = false;
                            for (int i = 0; i < res.getData().size(); i++) {
                                // If several entries are marked default, the last one wins,
                                // because the loop keeps overwriting orgId and the label. For
                                // example, orgId '' with data [A (isDefault 0), B (isDefault 1)]
                                // ends with orgId B and orgInList true.
                                if (res.getData().get(i).getIsDefault() == 1) {
                                    orgId = res.getData().get(i).getId();
                                    etOrg.setText(res.getData().get(i).getName());
                                }
                                if (TextUtils.equals(res.getData().get(i).getId(), orgId)) {
                                    orgInList = true;
                                }
                            }
                            // This fallback applies only when there is no default entry and orgId
                            // is empty or not in this list. An orgId kept from earlier survives
                            // only if it is in the list.
                            if (TextUtils.isEmpty(orgId) || !orgInList) {
                                orgId = res.getData().get(0).getId();
                                etOrg.setText(res.getData().get(0).getName());
                            }
                            // A fresh list replaces the old one, and every entry is added
                            // unselected.
                            orgList = new ArrayList<>();
                            for (int j = 0; j < res.getData().size(); j++) {
                                LinkBean linkBean = new LinkBean(res.getData().get(j).getName(), res.getData().get(j).getId(), false);
                                orgList.add(linkBean);
                            }
                            if (isShow) {
                                showOrgDialog();
                            }
                        } else {
                            // An empty or missing list keeps the previous orgId and label and only
                            // shows a message.
                            ToastUtils.showToast("暂无机构数据");
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                    }
                });
    }

    public void showOrgDialog() {
        // The dialog is created once and reused, so its lists are cleared before each bind.
        if (null == orgDialog) {
            orgDialog = new LinkPickerDialog(context);
        }
        orgDialog.clearLists();
        // Only the first level is filled, and the current label is passed as the preselection.
        orgDialog.bindThreeLevel(orgList, null, null, etOrg.getText().toString());
        orgDialog.setLoop(false);
        orgDialog.setTitle("选择机构");
        orgDialog.show();
        // The listener is set after show, and onOrgPicked keeps only the first-level label and
        // value.
        orgDialog.setPickedFullListener((label1, value1, label2, value2, label3, value3) ->
                onOrgPicked(label1, value1, label2, value2, label3, value3));
    }

    private void onOrgPicked(String label1, String value1, String label2, String value2, String label3, String value3) {
        etOrg.setText(label1);
        orgId = value1;
    }

    /**
     * Requires tenant to be set. It first asks the server for the account's login info, and the
     * reply chooses between the captcha flow and a direct login.
     */
    public final void submitLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", etPhone.getText().toString().trim());
        params.put("password", etPassword.getText().toString().trim());
        params.put("orgId", orgId);
        params.put("tenantId", tenant.getTenantId());
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);

        HttpRequest3.with(context).url(tenant.getDomain() + "/employee-service/openapi/v1/login/getLoginInfo")
                .post()
                .header("Tenant_id", tenant.getTenantId())
                .header("App-Version", "1")
                .postJson(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        LightLoginInfo info = JsonUtils.fromJson(result, LightLoginInfo.class);
                        if (info != null && info.getData() != null) {
                            // Three or more recorded errors require a captcha: errorCount 3 goes
                            // to loadCaptcha, while 2 logs in straight away.
                            if (info.getData().getErrorCount() >= 3) {
                                loadCaptcha();
                            } else {
                                login(false, "", "");
                            }
                        } else {
                            login(false, "", "");
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                        // A failed info request does not stop the login; it goes ahead without a
                        // captcha.
                        login(false, "", "");
                    }
                }, jsonStr);
    }

    public void loadCaptcha() {
        // Also used as the captcha dialog's refresh action and after a captcha-related login
        // error.
        HttpRequest3.with(context).url(tenant.getDomain() + "/employee-service/openapi/v1/login/captcha")
                .get()
                .param("tenantId", tenant.getTenantId())
                .header("App-Version", "1")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        LightLoginCaptchaRes res = JsonUtils.fromJson(result, LightLoginCaptchaRes.class);
                        showCaptcha(res);
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                    }
                });
    }

    private void showCaptcha(LightLoginCaptchaRes res) {
        // A reply without data shows no dialog.
        if (res != null && res.getData() != null) {
            if (captchaDialog == null) {
                captchaDialog = new CaptchaDialog(context);
            }
            // Reset before each show, so the reused dialog starts clear for the new image.
            captchaDialog.reset();
            captchaDialog.show();
            captchaDialog.setCaptchaImage(res.getData().getCaptchaStr());
            // The confirm action captures this reply, so the captchaKey sent matches the image
            // shown.
            captchaDialog.setOnConfirmListener(() -> {
                loginWithCaptcha(res);
            });
            captchaDialog.setOnRefreshListener(this::loadCaptcha);
        }
    }

    public final void loginWithCaptcha(LightLoginCaptchaRes res) {
        String captcha = captchaDialog.getInputText();
        // Empty input sends nothing and leaves the dialog open with a message.
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showToast("请输入图形验证码!");
            return;
        }
        login(true, res.getData().getCaptchaKey(), captcha);
    }

    public final void login(boolean isCaptcha, String captchaKey, String captchaValue) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", etPhone.getText().toString().trim());
        params.put("password", etPassword.getText().toString().trim());
        // loginClient is sent as 1 on every password login. The captcha fields are added only on
        // the captcha path.
        params.put("loginClient", 1);
        params.put("orgId", orgId);
        params.put("tenantId", tenant.getTenantId());
        if (isCaptcha) {
            params.put("captchaKey", captchaKey);
            params.put("captchaValue", captchaValue);
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);
        // Device info goes in the dev-info header. This request and fetchUserInfo send App-Version
        // 2, while the earlier lookups send 1.
        String deviceInfo2= DeviceUtils.getDeviceInfo(context);

        HttpRequest3.with(context).url(tenant.getDomain() + "/employee-service/v1/sys/user/loginByPassword")
                .post()
                .header("Tenant_id", tenant.getTenantId())
                .header("App-Version", "2")
                .header("dev-info", deviceInfo2)
                .postJson(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // These are written as soon as a passed reply finishes, before it is parsed.
                        // initViews prefills the tenant code and account from them.
                        SpUtils.put(context, "IS_NEW_HMC", "lightHmc");
                        SpUtils.put(context, "TENANT_CODE", etCode.getText().toString());
                        SpUtils.put(context, "ACCOUNT", etPhone.getText().toString());
                        LightLoginRes res = JsonUtils.fromJson(result, LightLoginRes.class);
                        if (res != null) {
                            // The push alias and token come from res.data. fetchUserInfo also
                            // receives the raw reply so it can be saved as loginData.
                            startJPush(res.data.alias);
                            fetchUserInfo(result, res);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                        // Only a captcha login whose error message contains the fixed text checked
                        // here reloads the captcha. Any other error does nothing further.
                        if (isCaptcha) {
                            if (error.getMessage() != null && error.getMessage().contains("验证码")) {
                                loadCaptcha();
                            }
                        }
                    }
                }, jsonStr);
    }

    private void fetchUserInfo(String result, LightLoginRes res) {
        // Fetches the profile with the new token as a Bearer header. Every outcome ends in
        // saveLoginAndOpenFlutter, and the outcomes differ only in the watermark values.
        HttpRequest3.with(context).url(tenant.getDomain() + ApiPaths.lightLoginUserInfo)
                .get()
                .header("Tenant_id", tenant.getTenantId())
                .header("App-Version", "2")
                .header("Authorization", "Bearer " + res.data.token)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String userResult) {
                        super.onFinish(userResult);
                        LoginUserInfoRes userRes = JsonUtils.fromJson(userResult, LoginUserInfoRes.class);
                        if (userRes != null && userRes.getData() != null) {
                            LoginUserInfoRes.DataDTO dataDTO = userRes.getData();
                            // The watermark is on only when appWaterMarkEnable is 1, and only then
                            // are the user name and employee code passed. Any other value, missing
                            // data or an error opens the page without them.
                            if (dataDTO.getAppWaterMarkEnable() == 1) {
                                saveLoginAndOpenFlutter(result, res, true, dataDTO.getUsername(), dataDTO.getEmpCode());
                            } else {
                                saveLoginAndOpenFlutter(result, res, false, "", "");
                            }
                        } else {
                            saveLoginAndOpenFlutter(result, res, false, "", "");
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                        saveLoginAndOpenFlutter(result, res, false, "", "");
                    }
                });
    }

    private void saveLoginAndOpenFlutter(String result, LightLoginRes res, boolean isWSH, String userName, String empCode) {
        // serializeNulls writes null fields as explicit nulls in the JSON handed to the Flutter
        // route.
        Gson gson = new GsonBuilder().serializeNulls().create();
        NativeFlutterEntity flutterEntity = new NativeFlutterEntity();
        flutterEntity.setRouteUrl("/lightMainPage");
        flutterEntity.setUrlPath(tenant.getDomain());
        flutterEntity.setData(res.data);
        flutterEntity.setSystemType("lightHmc");
        flutterEntity.setPageId("lightMainPage");
        flutterEntity.setTenantId(tenant.getTenantId());
        flutterEntity.setWatermark(isWSH);
        flutterEntity.setUserName(userName);
        flutterEntity.setEmpCode(empCode);
        String tempJsonString = gson.toJson(flutterEntity);
        // The page is started before the preferences below are written.
        AndroidFlutterActivity.startWithRoute(context, tempJsonString);
        // baseUrl and tenantId let initViews rebuild tenant next time, and lightOrgId and
        // lightOrgName restore the organisation.
        SpUtils.put(context, "baseUrl", tenant.getDomain());
        SpUtils.put(context, "loginData", result);
        SpUtils.put(context,"tenantId",tenant.getTenantId());
        SpUtils.put(context,"orgId",orgId);
        SpUtils.put(context,"lightOrgId",orgId);
        SpUtils.put(context,"lightOrgName",etOrg.getText().toString());
        // The route's watermark, user name and employee code, for the launcher's later start.
        SpUtils.put(context, "lightWatermark", isWSH);
        SpUtils.put(context, "lightUserName", userName);
        SpUtils.put(context, "lightEmpCode", empCode);

        // Stored as false only when needUpdatePassword is 2; a value of 0 or 1 stores true.
        SpUtils.putBoolean(context, "loginSuccess", res.data.needUpdatePassword != 2);
    }

    private void startJPush(String alias) {
        // Push is initialised on each login, the alias is sent only when non-empty, and push is
        // resumed if it had been stopped.
        PushManager.getInstance().initPush(App.getAppContext());
        if (!TextUtils.isEmpty(alias)) {
            PushManager.getInstance().sendTextMessage(alias);
        }
        if (JPushInterface.isPushStopped(App.getAppContext())) {
            PushManager.getInstance().resumePush();
        }
    }

}
