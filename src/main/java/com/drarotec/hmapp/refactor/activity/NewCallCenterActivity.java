/*
 * Shows the call-center screen. It decides from stored configuration whether to show the details
 * panel or a notice, fills the panel with the stored account, password, addresses and bound phone,
 * and logs in to the TiPhone SDK. Views come from ButterKnife bindings, and bound clicks reach
 * onViewClicked, while four detail labels get their own listeners that toggle masking.
 * connectTiPhone reads the credentials that initView cached in fields and drives the status labels
 * through setConnectedState, setDisconnectedState and updateBindStatus. It also registers an event
 * listener on the TiPhone singleton, which onDestroy removes.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.sytenix.janussdk.bean.LoginResultBean;
import com.sytenix.janussdk.plugin.OnEventListener;
import com.sytenix.janussdk.plugin.TiPhone;
import com.sytenix.janussdk.plugin.TiPhoneManagerCallBacks;

import unnamed.AppConfigManager;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.LoadingDialog;
import unnamed.NoticeDialog;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * Relies on the inherited context field for preferences, resources and dialogs.
 */
public class NewCallCenterActivity extends BaseActivity {



    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.tv_bind_status)
    TextView tvBindStatus;
    @BindView(R.id.ll_no_call_center)
    LinearLayout llNoCallCenter;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_over)
    ImageView ivOver;
    @BindView(R.id.iv_connect)
    ImageView ivConnect;
    @BindView(R.id.tv_connect_state)
    TextView tvConnectState;
    @BindView(R.id.tv_reconnect)
    TextView tvReconnect;
    @BindView(R.id.tv_call_account)
    TextView tvCallAccount;
    @BindView(R.id.tv_call_password)
    TextView tvCallPassword;
    @BindView(R.id.tv_call_ip)
    TextView tvCallIP;
    @BindView(R.id.tv_call_socket)
    TextView tvCallSocket;
    @BindView(R.id.tv_register_status)
    TextView tvRegisterStatus;
    @BindView(R.id.tv_socket_status)
    TextView tvSocketStatus;
    @BindView(R.id.ll_connect_state)
    LinearLayout llConnectState;
    @BindView(R.id.ll_config)
    LinearLayout llConfig;
    @BindView(R.id.tv_advisory_phone)
    TextView tvAdvisoryPhone;
    @BindView(R.id.tv_advisory)
    TextView tvAdvisory;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    public String account = null;//呼叫中心账号
    public String password = null;//呼叫中心的密码
    public String registerAddress = null;//注册地址端口
    public String socketAddress = null;//socket连接端口
    public String bindPhone = null;//绑定的手机号
    public boolean isCallEnabled = false;
    public boolean isSocketConnected = false;
    public boolean isRegistered = false;
    public int reconnectAttempts = 0;
    public boolean isReconnecting = false;

    /**
     * Created lazily by showLoadingDialog and reused afterwards; callbacks check it for null
     * because an error can arrive when no dialog has been made yet.
     */
    public LoadingDialog loadingDialog;

    /**
     * Takes no extras, because everything the screen needs is read from stored preferences.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NewCallCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_call_center;
    }

    @Override
    public void initView() {
        // Credentials are loaded and login started only when the call config is present; otherwise
        // the fields stay null and the labels keep their layout text.
        if (CallConfig.isCallConfigured(context)) {
            account = SpUtils.getString(context, "call_account");
            password = SpUtils.getString(context, "call_password");
            registerAddress = SpUtils.getString(context, "call_register_address");
            socketAddress = SpUtils.getString(context, "call_hms_soft");
            bindPhone = SpUtils.getString(context, "call_bind_phone");
            tvCallAccount.setText(StringUtils.orEmpty(account));
            tvCallPassword.setText(StringUtils.orEmpty(password));
            tvBindPhone.setText(StringUtils.orEmpty(bindPhone));
            tvCallIP.setText(StringUtils.orEmpty(registerAddress));
            tvCallSocket.setText(StringUtils.orEmpty(socketAddress));
            // All four sensitive labels start masked, and togglePasswordVisibility compares
            // against this exact PasswordTransformationMethod instance to tell the current state.
            tvCallPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tvCallIP.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tvCallSocket.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tvBindPhone.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Login reads the fields that were just loaded, so it must follow the reads above.
            connectTiPhone();
        }
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // These labels get plain listeners instead of bindings, and each listener flips only its
        // own label between masked and clear text.
        tvCallPassword.setOnClickListener(this::onCallPasswordClick);
        tvCallIP.setOnClickListener(this::onCallIpClick);
        tvCallSocket.setOnClickListener(this::onCallSocketClick);
        tvBindPhone.setOnClickListener(this::onBindPhoneClick);
    }

    private void onCallPasswordClick(View v) {
        togglePasswordVisibility(tvCallPassword);
    }

    private void onCallIpClick(View v) {
        togglePasswordVisibility(tvCallIP);
    }

    private void onCallSocketClick(View v) {
        togglePasswordVisibility(tvCallSocket);
    }

    private void onBindPhoneClick(View v) {
        togglePasswordVisibility(tvBindPhone);
    }


    @Override
    public void initIntentData() {
        // There are three outcomes. For a new HMC setup, only completeness matters; otherwise the
        // call center must also be active. For example, a setup that is not new and is active but
        // has an empty socket address gets the notice panel with unconfiguredNotice and no
        // advisory button. A setup that is not new and is inactive gets notOpenedNotice with the
        // advisory button shown.
        if (CallConfig.isNewHmc(context)) {
            if (isCallConfigComplete(context)) {
                svContent.setVisibility(View.VISIBLE);
                llNoCallCenter.setVisibility(View.GONE);
                // Status bar setup and the top padding happen only when the details panel is
                // shown.
                DisplayUtils2.initStatusBar(this);
                // Pushes the header below the status bar plus a dp_10 gap. For example, a 72 px
                // status bar and a 30 px dimension give 102 px of top padding; getDimension
                // returns a float that the cast truncates.
                llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
            } else {
                // In this new-setup branch, tvNotice and tvAdvisory are left as the layout defines
                // them.
                svContent.setVisibility(View.GONE);
                llNoCallCenter.setVisibility(View.VISIBLE);
            }
        } else {
            if (CallConfig.isCallCenterActive(context)) {
                if (isCallConfigComplete(context)) {
                    svContent.setVisibility(View.VISIBLE);
                    llNoCallCenter.setVisibility(View.GONE);
                    DisplayUtils2.initStatusBar(this);
                    llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
                } else {
                    svContent.setVisibility(View.GONE);
                    llNoCallCenter.setVisibility(View.VISIBLE);
                    tvNotice.setText(unconfiguredNotice);
                    tvAdvisory.setVisibility(View.GONE);
                }
            } else {
                svContent.setVisibility(View.GONE);
                llNoCallCenter.setVisibility(View.VISIBLE);
                tvNotice.setText(notOpenedNotice);
                tvAdvisory.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // TiPhone is a singleton, so the listener set in connectTiPhone would outlive this
        // activity and keep touching its views; clearing it before super.onDestroy stops that.
        TiPhone.getInstance().setOnEventListener(null);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.ll_connect_state, R.id.tv_reconnect, R.id.ll_config, R.id.tv_advisory_phone, R.id.tv_advisory, R.id.iv_has_back})
    public void onViewClicked(View view) {
        // Both back buttons close the screen, reconnect repeats the full login path, and the two
        // info rows show fixed tips. Both advisory views dial the number shown in tvAdvisoryPhone,
        // passing the trimmed text as both arguments.
        switch (view.getId()) {
            case R.id.iv_has_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reconnect:
                connectTiPhone();
                break;
            case R.id.ll_config:
                showTip(getResources().getString(R.string.call_center_two));
                break;
            case R.id.ll_connect_state:
                showTip(getResources().getString(R.string.call_center_one));
                break;
            case R.id.tv_advisory:
            case R.id.tv_advisory_phone:
                AppConfigManager.getInstance().dialPhone(this, tvAdvisoryPhone.getText().toString().trim(), tvAdvisoryPhone.getText().toString().trim());
                break;


        }
    }

    /**
     * Reads the preferences afresh instead of the fields, so it works before initView has loaded
     * anything. The bound phone is not required; for example, all four values set with no phone
     * still returns true.
     */
    public boolean isCallConfigComplete(Context context) {
        String account = SpUtils.getString(context, "call_account");
        String password = SpUtils.getString(context, "call_password");
        String registerAddress = SpUtils.getString(context, "call_register_address");
        String socketAddress = SpUtils.getString(context, "call_hms_soft");

        // 检查所有必须填写的信息是否均不为空
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(registerAddress)
                && !TextUtils.isEmpty(socketAddress);
    }

    public final void connectTiPhone() {
        // When the SDK's stored login flag is set, no login request is made and the labels go
        // straight to the connected state.
        if (!TiPhone.getInstance().getLoginStatusFromSp()) {
            showLoadingDialog();
            // account is passed twice, in the third and sixth positions; the call is asynchronous,
            // and its result arrives in onError or onNext.
            TiPhone.getInstance().loginTiPhone(registerAddress, socketAddress, account, password, bindPhone, account, false, new TiPhoneManagerCallBacks<LoginResultBean>() {
                @Override
                public void onError(String e) {
                    // Dismisses the loading dialog shown above; the null check is needed because
                    // the dialog exists only after showLoadingDialog has run.
                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog();
                    }
                    // socket是否连接
                    tvSocketStatus.setText("未连接");
                    tvSocketStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
                    tvSocketStatus.setBackgroundResource(R.drawable.shape_label_status_red);

                    //是否注册
                    tvRegisterStatus.setText("未注册");
                    tvRegisterStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
                    tvRegisterStatus.setBackgroundResource(R.drawable.shape_label_status_red);
                    // Marks the header offline and shows the SDK's error text in a dialog.
                    setDisconnectedState();
                    showMessageDialog(e);
                }

                @Override
                public void onNext(LoginResultBean data) {
                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog();
                    }
                    // Only code 200 counts as success; any other code, or a null result, leaves
                    // the screen disconnected.
                    if (data != null && data.getCode() == 200) {
                        // socket是否连接
                        tvSocketStatus.setText("已连接");
                        tvSocketStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
                        tvSocketStatus.setBackgroundResource(R.drawable.shape_label_status_green);

                        //是否注册
                        tvRegisterStatus.setText("已注册");
                        tvRegisterStatus.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                        tvRegisterStatus.setBackgroundResource(R.drawable.shape_label_status_blue);

                        //绑定手机号
                        updateBindStatus();
                        setConnectedState();
                        ToastUtils.show("上线成功");
                    } else {
                        // socket是否连接
                        tvSocketStatus.setText("未连接");
                        tvSocketStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
                        tvSocketStatus.setBackgroundResource(R.drawable.shape_label_status_red);

                        //是否注册
                        tvRegisterStatus.setText("未注册");
                        tvRegisterStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
                        tvRegisterStatus.setBackgroundResource(R.drawable.shape_label_status_red);
                        setDisconnectedState();
                        updateBindStatus();
                        // A null result gets no dialog, only the offline labels.
                        if (data != null) {
                            showMessageDialog(data.getMessage());
                        }
                    }
                }
            });
        } else {
            tvSocketStatus.setText("已连接");
            tvSocketStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            tvSocketStatus.setBackgroundResource(R.drawable.shape_label_status_green);

            //是否注册
            tvRegisterStatus.setText("已注册");
            tvRegisterStatus.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tvRegisterStatus.setBackgroundResource(R.drawable.shape_label_status_blue);

            //绑定手机号
            updateBindStatus();
            setConnectedState();
        }

        // Registered on every call, including when already logged in and on each reconnect, and it
        // replaces any earlier listener on the singleton.
        TiPhone.getInstance().setOnEventListener(new OnEventListener() {
            @Override
            public void onEventChange(String type, String body) {
                new StringBuilder().append(type).append("reg").append(body);
            }

            @Override
            public void onError(String errorMessage) {
                // SDK errors reported after login also dismiss the loading dialog and show the
                // message as a toast.
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog();
                }
                ToastUtils.show(errorMessage);
                new StringBuilder().append(errorMessage).append("reg");
            }

            @Override
            public void onDestroy() {
            }
        });
    }

    public final void updateBindStatus() {
        // Reads the preference instead of the bindPhone field, so a phone stored after initView
        // still shows as bound.
        if (!TextUtils.isEmpty(SpUtils.getString(context, "call_bind_phone"))) {
            tvBindStatus.setText("已绑定");
            tvBindStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            tvBindStatus.setBackgroundResource(R.drawable.shape_label_status_green);
        } else {
            tvBindStatus.setText("未绑定");
            tvBindStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            tvBindStatus.setBackgroundResource(R.drawable.shape_label_status_red);
        }
    }

    /**
     * setConnectedState and setDisconnectedState set the same five views to opposite states, and
     * the reconnect button is visible only when disconnected.
     */
    public final void setConnectedState() {
        // 更新UI显示连接成功状态
        tvConnectState.setText("呼叫通畅");
        flTop.setBackgroundResource(R.drawable.bg_call_top);
        ivConnect.setImageResource(R.mipmap.connection_default_icon);
        tvReconnect.setVisibility(View.GONE);
        ivOver.setVisibility(View.VISIBLE);
    }

    public final void setDisconnectedState() {
        // 更新UI显示连接中断状态
        tvConnectState.setText("呼叫断开");
        flTop.setBackgroundResource(R.drawable.bg_call_top_gray);
        ivConnect.setImageResource(R.mipmap.connection_disabled_icon);
        // INVISIBLE keeps ivOver's space, so the header layout does not shift between the two
        // states.
        ivOver.setVisibility(View.INVISIBLE);
        tvReconnect.setVisibility(View.VISIBLE);
    }

    private void showLoadingDialog() {
        // One dialog per activity, reused on every reconnect.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, null);
        }
        loadingDialog.showWithTimeout();
    }

    private void showMessageDialog(String status) {
        // A new NoticeDialog is built for each message, with status as its body text.
        NoticeDialog noticeDialogFragment = new NoticeDialog(context).setDesc(status).setTitle("提示").setSureText("确定");
        noticeDialogFragment.show();
    }

    private void togglePasswordVisibility(TextView textView) {
        TransformationMethod currentTransformationMethod = textView.getTransformationMethod();
        // Compares against the shared singleton, so any other state, including no transformation
        // at all, counts as visible and the click masks the text.
        if (PasswordTransformationMethod.getInstance().equals(currentTransformationMethod)) {
            // 如果当前是密码隐藏模式，则切换到明文显示
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 如果当前是明文显示，则切换到密码隐藏模式
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Field initializers run at construction, before any lifecycle method, so initIntentData can
     * use these notices even though they are declared last.
     */
    public String notOpenedNotice = "您暂未开通呼叫中心功能\n" +
            "如欲开通请咨询后面服务热线";

    /**
     * Shown when the call center is active but one of the four required preferences is empty.
     */
    public String unconfiguredNotice = "您的呼叫中心参数暂未配置\n" +
            "请联系本院管理员配置开通。";



}
