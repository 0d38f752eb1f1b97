/*
 * Places one outgoing call through a cloud calling SDK and reports back whether the call
 * connected. initIntentData reads the contact and number from the intent and the seat credentials
 * from stored preferences. If a required setting is empty it finishes with RESULT_CANCELED;
 * otherwise it asks for microphone and call permissions. Once they are granted, doCall registers
 * an event listener and either calls at once, when the SDK reports a stored login, or logs in
 * first and calls on success. SDK events then drive the screen: calling sets callConnected,
 * accepted reveals the controls and starts the timer, and hangup finishes with RESULT_OK only if
 * callConnected was set.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.bean.TimeThread;
import com.sytenix.janussdk.bean.LoginResultBean;
import com.sytenix.janussdk.plugin.OnEventListener;
import com.sytenix.janussdk.plugin.TiPhone;
import com.sytenix.janussdk.plugin.TiPhoneManagerCallBacks;

import java.util.List;

import unnamed.PermissionUtils3;
import unnamed.NoticeDialog;
import unnamed.ToastUtils;
import unnamed.SpUtils;

/**
 * 描述：新电话通话界面
 */
public class NewCallActivity extends BaseActivity {
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.contact_name)
    TextView contact_name;
    @BindView(R.id.iv_toggle_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.iv_mute)
    ImageView iv_mute;
    @BindView(R.id.tv_count)
    TextView tv_count;
    public String contactName;
    public String phoneNumber;
    public TimeThread callTimer;
    public boolean speakerOn;
    /**
     * Set by the calling event; the hangup event and the hang-up button both use it to choose
     * RESULT_OK over RESULT_CANCELED, and onDestroy clears it.
     */
    public boolean callConnected;

    /**
     * The default is replaced in initIntentData by the stored value, which must be non-empty for
     * the call to go ahead.
     */
    public String registerAddress = "https://app-bj.clink.cn";//注册地址
    public String account = "";//云呼叫坐席号
    public String password = "";// 坐席密码
    public String enterpriseId = "";// 企业号
    public String callNote = "";
    public String bindPhone = "";// 绑定电话
    public String requestUniqueId;
    public String callRemark = "";

    /**
     * Passed unchanged to the SDK login call.
     */
    public boolean secureLogin = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_call;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        callConnected = false;
        contactName = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(contactName)) {
            contact_name.setText(contactName);
        }
        phoneNumber = getIntent().getStringExtra("phone");
        account = SpUtils.getString(context, "call_account");
        password = SpUtils.getString(context, "call_password");
        enterpriseId = SpUtils.getString(context, "call_hms_soft");
        registerAddress = SpUtils.getString(context, "call_register_address");
        bindPhone = SpUtils.getString(context, "call_bind_phone");
        // The number is masked only when it has at least 11 characters and contains no asterisk.
        // The result is characters 0–2, then four asterisks, then everything from index 7, so an
        // 11-character number shows its first 3 and last 4 characters.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11 && !phoneNumber.contains("*")) {
            String tel = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
            tv_number.setText(tel);
        }
        // Created before the checks below so that it exists whenever the accepted event starts it.
        callTimer = new TimeThread(tv_count);
        // Settings are checked in this order, and the first empty one ends the screen; the bind
        // phone is not required.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("请先去院内系统配置云呼叫坐席号！");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请先去院内系统配置云呼叫坐席密码！");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        if (TextUtils.isEmpty(registerAddress)) {
            ToastUtils.show("请先去院内系统配置云呼叫注册地址！");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        if (TextUtils.isEmpty(enterpriseId)) {
            ToastUtils.show("请先去院内系统配置云呼叫企业号！");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // Read only after the checks pass, and passed to each call request.
        requestUniqueId = getIntent().getStringExtra("requestUniqueId");
        requestPermissions();
    }


    private void requestPermissions() {

        String[] permissions = new String[]{android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CALL_PHONE};
        PermissionUtils3.requestPermissions(
                context,
                permissions,
                new PermissionUtils3.PermissionCallback() {
                    // Only a grant places the call; the refusal paths show a toast and leave the
                    // screen open.
                    @Override
                    public void onGranted(List<String> grantedPermissions) {
                        startCall(NewCallActivity.this);
                    }

                    @Override
                    public void onRationale() {

                    }

                    @Override
                    public void onNeverAskAgain() {
                        ToastUtils.show("请去设置开启权限");
                    }

                    @Override
                    public void deny() {
                        ToastUtils.show("请去设置开启权限");
                    }
                });
    }

    public static void startCall(NewCallActivity activity) {
        activity.doCall();
    }

    //呼叫
    public final void doCall() {
        boolean isloginSP = TiPhone.getInstance().getLoginStatusFromSp();
        // The listener is registered before logging in or calling, so events from the call that
        // follows reach this activity.
        TiPhone.getInstance().setOnEventListener(new OnEventListener() {
            @Override
            public void onDestroy() {
            }

            @Override
            public void onError(String s) {
                StringBuilder sb = new StringBuilder();
                sb.append(s);
                sb.append("");
            }

            @Override
            public void onEventChange(String eventName, String eventData) {
                StringBuilder sb = new StringBuilder();
                sb.append(eventName);
                sb.append("-");
                sb.append(eventData);
                if (!TextUtils.isEmpty(eventName)) {
                    // The result code depends on this event, not on accepted.
                    if ("calling".equals(eventName)) {
                        callConnected = true;
                    }
                    if ("accepted".equals(eventName)) {
                        iv_mute.setVisibility(View.VISIBLE);
                        ivSpeaker.setVisibility(View.VISIBLE);

                        tvNotice.setText("录音中...");
                        callTimer.start();
                        tv_count.setVisibility(View.VISIBLE);
                    }
                    if ("hangup".equals(eventName)) {
                        if (callConnected) {
                            setResult(Activity.RESULT_OK);
                        } else {
                            setResult(Activity.RESULT_CANCELED);
                        }
                        finish();
                    }

                }
            }
        });

        // A stored login skips the login step.
        if (isloginSP) {
            TiPhone.getInstance().call(phoneNumber, "", requestUniqueId, null);
        } else {//先登录再呼叫
            TiPhone.getInstance().loginTiPhone(registerAddress, enterpriseId, account, password, bindPhone, account, secureLogin, new TiPhoneManagerCallBacks() {
                @Override
                public void onError(String s) {
                    ToastUtils.show("登录失败,配置信息有误");
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }

                @Override
                public void onNext(LoginResultBean loginResultBean) {
                    // Only code 200 counts as success; any other code, or a null result, shows a
                    // dialog whose confirm button ends the screen with RESULT_CANCELED.
                    if (loginResultBean != null && loginResultBean.getCode() == 200) {

                        String message = loginResultBean.getMessage();

                        TiPhone.getInstance().call(phoneNumber, "", requestUniqueId, null);

                    } else {
                        if (loginResultBean != null) {
                            // The server's message is shown with a period appended.
                            showLoginFailure(NewCallActivity.this, loginResultBean.getMessage() + ".");
                        } else {
                            showLoginFailure(NewCallActivity.this, "配置信息有误");
                        }
                    }
                }
            });
        }
    }

    public static void showLoginFailure(NewCallActivity activity, String msg) {
        activity.showErrorDialog(msg);
    }

    public final void showErrorDialog(String msg) {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc(msg)
                .setTitle("提示")
                .setSureText("确定")
                .setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        setResult(Activity.RESULT_CANCELED);

                        finish();
                    }
                });
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs before the call is hung up.
        super.onBackPressed();
        TiPhone.getInstance().hangup();
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before the hangup below, so any events the SDK emits during that
        // hangup are not delivered to the closing activity.
        TiPhone.getInstance().setOnEventListener(null);
        super.onDestroy();
        TiPhone.getInstance().hangup();
        callConnected = false;
    }

    /**
     * Starts true, so the first mute tap turns the microphone off; the SDK receives the inverse of
     * this flag as its mute state.
     */
    public boolean micOn = true;

    /**
     * Mute and speaker each toggle a local flag, swap the icon, and pass the matching state to the SDK.
     */
    @OnClick({R.id.iv_toggle_speaker, R.id.iv_mute, R.id.iv_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_mute://静音
                if (micOn) {
                    micOn = false;
                    iv_mute.setImageResource(R.mipmap.phone_mute);
                } else {
                    micOn = true;
                    iv_mute.setImageResource(R.mipmap.phone_mute_default);
                }
                TiPhone.getInstance().setMicrophoneMute(!micOn);
                break;
            case R.id.iv_refund://结束通话
                // Ending the call here uses the same result rule as the hangup event.
                TiPhone.getInstance().hangup();
                if (callConnected) {
                    setResult(Activity.RESULT_OK);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }
                finish();
                break;
            case R.id.iv_toggle_speaker://扬声器

                if (speakerOn) {
                    speakerOn = false;
                    ivSpeaker.setImageResource(R.mipmap.phone_speaker_default);
                } else {
                    speakerOn = true;
                    ivSpeaker.setImageResource(R.mipmap.phone_speaker);
                }

                TiPhone.getInstance().setEnableSpeakerphone(speakerOn);
                break;

            default:
                break;
        }
    }
}
