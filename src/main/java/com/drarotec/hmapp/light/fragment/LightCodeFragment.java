/*
 * Runs a login screen where the user enters a tenant code, an 11-digit phone number, an
 * organisation and a verification code. Editing the code or phone fields calls fetchTenantInfo,
 * which stores the tenant (domain and id); once the phone has 11 characters, fetchOrgList then
 * fills the organisation choices, and every later request goes to that tenant's domain with its
 * id. Getting a code runs fetchCaptcha, showCaptchaDialog, onCaptchaConfirmed and
 * requestVerifyCode, which starts a 60-second countdown. Login runs loginByVerificationCode,
 * fetchUserInfo and openMainPage, which starts the Flutter page and saves values that initViews
 * reads back next time. The fields tenant, orgId, orgList and counting are state shared by the
 * text watchers, the network callbacks and the two button-state methods.
 */
package com.drarotec.hmapp.light.fragment;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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

public class LightCodeFragment extends BaseFragment {

    public static final Logger LOG = LoggerFactory.getLogger(LightCodeFragment.class);

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.et_org)
    TextView etOrg;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.verify_code)
    TextView tvVerifyCode;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.iv_clear_code)
    ImageView ivClearCode;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.iv_clear_verify)
    ImageView ivClearVerify;
    @BindView(R.id.tv_code_error)
    TextView tvCodeError;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    /**
     * True while a countdown is running, so updateVerifyButtonState keeps the code button
     * disabled. It is set on each tick and cleared when the countdown finishes, at login and in
     * onDestroyView.
     */
    public boolean counting = false;
    public CountDownTimer countDownTimer;
    /**
     * Null until fetchTenantInfo gets data or initViews restores it from preferences.
     * fetchOrgList, fetchCaptcha, requestVerifyCode and loginByVerificationCode return without a
     * request while it is null, and any edit of the tenant code resets it to null.
     */
    public LightTenantRes.DataDTO tenant;
    public LinkPickerDialog orgDialog;
    /**
     * Choices for the organisation picker. They are emptied when the tenant code changes and
     * replaced whole by each successful fetchOrgList.
     */
    public List<LinkBean> orgList = new ArrayList<>();
    /**
     * The organisation id sent at login. It can be an empty string after a tenant-code edit, or
     * the value restored from preferences.
     */
    public String orgId;
    /**
     * Created the first time a captcha is shown and reused for later captchas and refreshes.
     */
    public CaptchaDialog captchaDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_light_code;
    }

    /**
     * Restores the previous session from preferences: the agreement box, tenant code, account,
     * organisation and enough of the tenant for requests to target it.
     */
    @Override
    public void initViews() {
        if (SpUtils.getBoolean(context, "isAgreeProtocol")) {
            cbAgreement.setChecked(true);
        } else {
            cbAgreement.setChecked(false);
        }

        if (!TextUtils.isEmpty(SpUtils.getString(context, "TENANT_CODE"))) {
            etCode.setText(SpUtils.getString(context, "TENANT_CODE"));
        }

        if (!TextUtils.isEmpty(SpUtils.getString(context, "ACCOUNT"))) {
            etPhone.setText(SpUtils.getString(context, "ACCOUNT"));
            // Enables the code button for a saved account without the checks that
            // updateVerifyButtonState applies; its next call recomputes the state.
            tvVerifyCode.setEnabled(true);
        }

        orgId = SpUtils.getString(context, "lightOrgId");
        if (!TextUtils.isEmpty(SpUtils.getString(context, "lightOrgName"))) {
            etOrg.setText(SpUtils.getString(context, "lightOrgName"));
        }

        // The tenant is rebuilt only from the id and base URL that openMainPage saved, so the org
        // and captcha requests can reach the last tenant before any new lookup.
        if (!TextUtils.isEmpty(SpUtils.getString(context, "tenantId"))) {
            tenant = new LightTenantRes.DataDTO();
            tenant.setDomain(SpUtils.getString(context, "baseUrl"));
            tenant.setTenantId(SpUtils.getString(context, "tenantId"));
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
                // The tenant, organisation and choices all belong to the previous code, so any
                // edit drops them until a new lookup finishes.
                tenant = null;
                etOrg.setText("");
                orgId = "";
                orgList.clear();
                if (TextUtils.isEmpty(s.toString())) {
                    tvCodeError.setText("租户码不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty code starts a lookup on every edit, with needPop false so no picker
                // opens on its own.
                if (TextUtils.isEmpty(s.toString())) {
                    ivClearCode.setVisibility(View.INVISIBLE);
                } else {
                    ivClearCode.setVisibility(View.VISIBLE);
                    fetchTenantInfo(false);
                }
                updateVerifyButtonState();
                updateLoginButtonState();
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
                if (s.toString().isEmpty()) {
                    ivClearPhone.setVisibility(View.INVISIBLE);
                } else {
                    ivClearPhone.setVisibility(View.VISIBLE);
                }
                // Only an exact length of 11 starts a lookup: typing the 11th character fires it,
                // and a 12th does not.
                if (s.toString().length() == 11) {
                    fetchTenantInfo(false);
                }
                updateVerifyButtonState();
                updateLoginButtonState();
            }
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    ivClearVerify.setVisibility(View.INVISIBLE);
                } else {
                    ivClearVerify.setVisibility(View.VISIBLE);
                }
                updateLoginButtonState();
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
                updateLoginButtonState();
            }
        });
    }


    /**
     * One handler for every clickable view, chosen by the id of the clicked view.
     */
    @OnClick({R.id.iv_help, R.id.ll_org, R.id.btn, R.id.tv_use, R.id.tv_person, R.id.verify_code, R.id.iv_clear_code, R.id.iv_clear_phone, R.id.iv_clear_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                HelpDialog2 dialog = new HelpDialog2(context);
                dialog.show();
                break;
            case R.id.ll_org:
                // With no choices loaded yet, a tap fetches them and asks fetchOrgList to open the
                // picker when they arrive. That happens only if the phone field holds 11
                // characters.
                if (orgList.isEmpty()) {
                    fetchTenantInfo(true);
                } else {
                    showOrgPicker();
                }
                break;
            case R.id.btn:
                // The agreement flag is saved on both branches so initViews restores the box as it
                // was last left.
                if (cbAgreement.isChecked()) {
                    SpUtils.putBoolean(context, "isAgreeProtocol", true);
                    loginByVerificationCode();
                } else {
                    ToastUtils.show("示例医生：请同意用户协议和隐私条款!");
                    SpUtils.putBoolean(context, "isAgreeProtocol", false);
                }
                break;
            case R.id.tv_use:
                WebActivity.start((Activity) context, "https://www.clinic-app.example/news/new-doctor-use.html", "用户使用协议");
                break;
            case R.id.tv_person:
                // The current time is appended as a query value, so each opening uses a different
                // URL.
                WebActivity.start((Activity) context, "https://www.clinic-app.example/news/new-doctor-info.html?" + System.currentTimeMillis(), "个人信息保护政策");
                break;
            case R.id.verify_code:
                fetchCaptcha();
                break;
            case R.id.iv_clear_code:
                etCode.setText("");
                break;
            case R.id.iv_clear_phone:
                etPhone.setText("");
                break;
            case R.id.iv_clear_verify:
                etVerifyCode.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Enables login only when, after trimming, the code and organisation are non-empty, the phone
     * has at least 11 characters and the verification code at least 6. For example, an
     * 11-character phone with a 5-character code keeps the button disabled.
     */
    public final void updateLoginButtonState() {
        String code = etCode.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String verify = etVerifyCode.getText().toString().trim();
        String org = etOrg.getText().toString().trim();
        if (!TextUtils.isEmpty(code) && phone.length() >= 11 && verify.length() >= 6 && !TextUtils.isEmpty(org)) {
            btn.setEnabled(true);
        } else {
            btn.setEnabled(false);
        }
    }

    /**
     * Unlike the login check, the phone must be exactly 11 characters here, and a tenant must be
     * known with no countdown running. The text colour follows the enabled state.
     */
    public final void updateVerifyButtonState() {
        String code = etCode.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(code) && phone.length() == 11 && tenant != null && !counting) {
            tvVerifyCode.setEnabled(true);
            tvVerifyCode.setTextColor(ContextCompat.getColor(context, R.color.colorMainBlue));
        } else {
            tvVerifyCode.setEnabled(false);
            tvVerifyCode.setTextColor(ContextCompat.getColor(context, R.color.colorText));
        }
    }

    /**
     * The dialog is reused, so its lists are cleared before the current orgList is bound again,
     * along with the organisation name now shown. The pick listener is set again on each call.
     */
    public void showOrgPicker() {
        if (orgDialog == null) {
            orgDialog = new LinkPickerDialog(context);
        }
        orgDialog.clearLists();
        orgDialog.bindThreeLevel(orgList, null, null, etOrg.getText().toString());
        orgDialog.setLoop(false);
        orgDialog.setTitle("选择机构");
        orgDialog.show();
        orgDialog.setPickedFullListener((name, id, second, third, fourth, fifth) -> onOrgPicked(name, id, second, third, fourth, fifth));
    }

    // Only the picked organisation's name and id are used.
    public final void onOrgPicked(String name, String id, String second, String third, String fourth, String fifth) {
        etOrg.setText(name);
        orgId = id;
    }

    /**
     * Looks up the tenant by the trimmed code; needPop is passed through to fetchOrgList to decide
     * whether the picker opens.
     */
    public final void fetchTenantInfo(boolean needPop) {
        HttpRequest3.create(context)
                .url(AppEnvironment.environment.baseUrl + "/tenant-service/basis/v1/tenant/info")
                .get()
                .param("tenantCode", etCode.getText().toString().trim())
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        // The error text is hidden on any finished response; if the body has no
                        // data, tenant stays null after the reset done by the code watcher.
                        tvCodeError.setVisibility(View.GONE);
                        LightTenantRes res = JsonUtils.fromJson(body, LightTenantRes.class);
                        if (res != null && res.getData() != null) {
                            tenant = res.getData();
                        }
                        // Organisations need both a tenant and a full phone. The phone watcher
                        // also calls the lookup when the phone reaches 11 characters, so either
                        // order of filling the fields ends up here.
                        if (etPhone.getText().toString().trim().length() == 11) {
                            fetchOrgList(needPop);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        // A failed lookup is shown as an unknown tenant code.
                        tvCodeError.setText("租户码不存在");
                        tvCodeError.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Loads the organisations for this account and tenant, picks one to show and rebuilds the
     * picker choices.
     */
    public final void fetchOrgList(boolean needPop) {
        if (tenant == null) {
            return;
        }
        HttpRequest3.create(context)
                .url(tenant.getDomain() + "/employee-service/v1/sys/user/org")
                .get()
                .header("Tenant_id", tenant.getTenantId())
                .header("App-Version", "1")
                .param("account", etPhone.getText().toString().trim())
                .param("tenantId", tenant.getTenantId())
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        LightTenantOrgRes res = JsonUtils.fromJson(body, LightTenantOrgRes.class);
                        // With no data, the toast is shown and orgList, orgId and the shown name
                        // are left unchanged.
                        if (res == null || res.getData() == null || res.getData().size() <= 0) {
                            ToastUtils.show("暂无机构数据");
                            return;
                        }
                        boolean orgInList = false;
                        for (int i = 0; i < res.getData().size(); i++) {
                            LightTenantOrgRes.DataDTO bean = res.getData().get(i);
                            // A default entry overwrites orgId and the shown name, so with several
                            // defaults the last one wins. For example, with a saved id C and a
                            // list of A, then B marked default, orgId becomes B, matches, and B
                            // stays.
                            if (bean.getIsDefault() == 1) {
                                orgId = bean.getId();
                                etOrg.setText(bean.getName());
                            }
                            if (TextUtils.equals(bean.getId(), orgId)) {
                                orgInList = true;
                            }
                        }
                        // This fallback to the first entry runs when no default was found and
                        // orgId is empty or not in this list. An orgId kept from earlier survives
                        // only if it is in the list.
                        if (TextUtils.isEmpty(orgId) || !orgInList) {
                            orgId = res.getData().get(0).getId();
                            etOrg.setText(res.getData().get(0).getName());
                        }
                        List<LinkBean> selectList = new ArrayList<>();
                        for (int i = 0; i < res.getData().size(); i++) {
                            LightTenantOrgRes.DataDTO bean = res.getData().get(i);
                            selectList.add(new LinkBean(bean.getName(), bean.getId(), false));
                        }
                        // The list is replaced, not merged, so it holds only this tenant's
                        // organisations.
                        orgList = selectList;
                        // The verify button state is refreshed with the tenant and countdown
                        // checks in updateVerifyButtonState.
                        updateVerifyButtonState();
                        if (needPop) {
                            showOrgPicker();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Each call fetches a new captcha image and key for the current tenant; the dialog's refresh
     * button calls it again.
     */
    public void fetchCaptcha() {
        if (tenant == null) {
            return;
        }
        HttpRequest3.create(context)
                .url(tenant.getDomain() + "/employee-service/openapi/v1/login/captcha")
                .get()
                .param("tenantId", tenant.getTenantId())
                .header("App-Version", "1")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        LightLoginCaptchaRes captchaRes = JsonUtils.fromJson(body, LightLoginCaptchaRes.class);
                        // A null or data-less response is handled in showCaptchaDialog, which then
                        // shows nothing.
                        showCaptchaDialog(captchaRes);
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * The dialog is reset before showing so earlier input is gone. The confirm listener is bound
     * again each time, so it uses the key of the image now shown.
     */
    public final void showCaptchaDialog(LightLoginCaptchaRes captchaRes) {
        if (captchaRes == null || captchaRes.getData() == null) {
            return;
        }
        if (captchaDialog == null) {
            captchaDialog = new CaptchaDialog(context);
        }
        captchaDialog.reset();
        captchaDialog.show();
        captchaDialog.setCaptchaImage(captchaRes.getData().getCaptchaStr());
        captchaDialog.setOnConfirmListener(() -> onCaptchaConfirmed(captchaRes));
        captchaDialog.setOnRefreshListener(LightCodeFragment.this::fetchCaptcha);
    }

    /**
     * Pairs the typed text with the captcha key from the same response that supplied the image.
     */
    public final void onCaptchaConfirmed(LightLoginCaptchaRes captchaRes) {
        if (TextUtils.isEmpty(captchaDialog.getInputText())) {
            ToastUtils.show("请输入图形验证码!");
            return;
        }
        requestVerifyCode(captchaDialog.getInputText(), captchaRes.getData().getCaptchaKey());
    }

    /**
     * Posts the account, captcha key and typed value, with loginClient 1 and the tenant id, as a
     * JSON body.
     */
    public final void requestVerifyCode(String captchaValue, String captchaKey) {
        if (tenant == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("account", etPhone.getText().toString().trim());
        map.put("captchaKey", captchaKey);
        map.put("captchaValue", captchaValue);
        map.put("loginClient", 1);
        map.put("tenantId", tenant.getTenantId());
        String body = new Gson().toJson(map);
        HttpRequest3.create(context)
                .url(tenant.getDomain() + "/employee-service/openapi/v1/login/getVerificationCode")
                .post()
                .header("Tenant_id", tenant.getTenantId())
                .header("App-Version", "1")
                .postJson(new ApiResultHandler() {
                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        // Any running timer is cancelled first so two countdowns never drive the
                        // same button.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        startCountdown();
                        captchaDialog.dismiss();
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        // On failure a new captcha is fetched and shown in the same dialog, so the
                        // user retries with a fresh image.
                        fetchCaptcha();
                    }
                }, body);
    }

    /**
     * The timer is cancelled before the views go away so later ticks cannot touch them, and
     * counting is cleared so a recreated view does not start with the code button blocked.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        counting = false;
        super.onDestroyView();
    }

    /**
     * Counts down 60 000 ms, ticking every 1000 ms. Integer division gives whole seconds: 42 700
     * ms remaining shows as 42s.
     */
    private void startCountdown() {
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                counting = true;
                tvVerifyCode.setEnabled(false);
                tvVerifyCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enables the button directly, without the tenant and phone checks in
                // updateVerifyButtonState.
                counting = false;
                if (countDownTimer != null) {
                    tvVerifyCode.setEnabled(true);
                    countDownTimer.cancel();
                    countDownTimer = null;
                    tvVerifyCode.setText("获取验证码");
                }
            }
        }.start();
    }

    private void loginByVerificationCode() {
        if (tenant == null) {
            return;
        }
        // A running countdown is stopped and the code button restored, since a login attempt ends
        // the wait for a code.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            counting = false;
            tvVerifyCode.setText("获取验证码");
            updateVerifyButtonState();
        }
        SpUtils.putBoolean(context, "isAgreeProtocol", true);
        Map<String, Object> map = new HashMap<>();
        map.put("account", etPhone.getText().toString().trim());
        map.put("verificationCode", etVerifyCode.getText().toString().trim());
        map.put("loginClient", 1);
        map.put("orgId", orgId);
        map.put("tenantId", tenant.getTenantId());
        String json = new Gson().toJson(map);
        // Device info goes in its own header, beside the JSON body of account, code, organisation
        // and tenant.
        final String devInfo = DeviceUtils.getDeviceInfo(context);
        HttpRequest3.create(context)
                .url(tenant.getDomain() + "/employee-service/openapi/v1/login/loginByVerificationCode")
                .post()
                .header("Tenant_id", tenant.getTenantId())
                .header("App-Version", "2")
                .header("dev-info", devInfo)
                .postJson(new ApiResultHandler() {
                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        // These values are saved before the body is parsed, so the tenant code and
                        // account are remembered even if parsing fails.
                        SpUtils.putString(context, "IS_NEW_HMC", "lightHmc");
                        SpUtils.putString(context, "earId", "");
                        SpUtils.putString(context, "TENANT_CODE", etCode.getText().toString());
                        SpUtils.putString(context, "ACCOUNT", etPhone.getText().toString());
                        LightLoginRes res = JsonUtils.fromJson(body, LightLoginRes.class);
                        if (res == null) {
                            return;
                        }
                        initPush(res.data.alias);
                        fetchUserInfo(body, res);
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                }, json);
    }

    /**
     * Sets up push with the application context, sends the alias only when it is non-empty and
     * resumes push if it was stopped.
     */
    public final void initPush(String alias) {
        // 推送
        PushManager.getInstance().initPush(App.getAppContext());
        if (!TextUtils.isEmpty(alias)) {
            PushManager.getInstance().sendTextMessage(alias);
        }
        if (JPushInterface.isPushStopped(App.getAppContext())) {
            PushManager.getInstance().resumePush();
        }
    }

    /**
     * Loads the user profile with the login token as a Bearer header. Every outcome opens the main
     * page: the watermark is on only when data is present and its flag equals 1; a failure,
     * missing data or any other flag opens it with no watermark and empty name and code.
     */
    public final void fetchUserInfo(String info, LightLoginRes res) {
        HttpRequest3.create(context)
                .url(tenant.getDomain() + ApiPaths.lightLoginUserInfo)
                .get()
                .header("Tenant_id", tenant.getTenantId())
                .header("App-Version", "2")
                .header("Authorization", "Bearer " + res.data.token)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        LOG.info("onSucess: ------7---" + body);
                        LoginUserInfoRes userInfoRes = JsonUtils.fromJson(body, LoginUserInfoRes.class);
                        if (userInfoRes == null || userInfoRes.getData() == null) {
                            openMainPage(info, res, false, "", "");
                        } else {
                            LoginUserInfoRes.DataDTO dataDTO = userInfoRes.getData();
                            if (dataDTO.getAppWaterMarkEnable() == 1) {
                                openMainPage(info, res, true, dataDTO.getUsername(), dataDTO.getEmpCode());
                            } else {
                                openMainPage(info, res, false, "", "");
                            }
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        openMainPage(info, res, false, "", "");
                    }
                });
    }

    public final void openMainPage(String info, LightLoginRes res, boolean isWater, String username, String empCode) {
        // flutter 页面传参
        Gson gson = new GsonBuilder().serializeNulls().create();
        NativeFlutterEntity flutterEntity = new NativeFlutterEntity();
        flutterEntity.setRouteUrl("/lightMainPage");
        flutterEntity.setUrlPath(tenant.getDomain());
        flutterEntity.setData(res.data);
        flutterEntity.setSystemType("lightHmc");
        flutterEntity.setPageId("lightMainPage");
        flutterEntity.setTenantId(tenant.getTenantId());
        flutterEntity.setWatermark(isWater);
        flutterEntity.setUserName(username);
        flutterEntity.setEmpCode(empCode);
        AndroidFlutterActivity.startWithRoute(context, gson.toJson(flutterEntity));

        // The domain, tenant id and organisation saved here are what initViews uses to restore the
        // tenant and organisation.
        SpUtils.putString(context, "baseUrl", tenant.getDomain());
        SpUtils.putString(context, "loginData", info);
        SpUtils.putString(context, "tenantId", tenant.getTenantId());
        SpUtils.putString(context, "orgId", orgId);
        SpUtils.putString(context, "lightOrgId", orgId);
        SpUtils.putString(context, "lightOrgName", etOrg.getText().toString());
        // The route's watermark, user name and employee code, for the launcher's later start.
        SpUtils.putBoolean(context, "lightWatermark", isWater);
        SpUtils.putString(context, "lightUserName", username);
        SpUtils.putString(context, "lightEmpCode", empCode);
        // loginSuccess is false only when needUpdatePassword is 2, and true for any other value.
        SpUtils.putBoolean(context, "loginSuccess", res.data.needUpdatePassword != 2);
    }

}
