/*
 * Shows the call-center account settings and live connection status. initView reads the account,
 * password, register address and socket address from SpUtils and masks three of them. It then
 * registers on the event bus, starts and binds JWebSocketClientService, registers the account with
 * LinphoneMiniManager and attaches a registration listener. initIntentData chooses between the
 * status view and a "not configured" notice. Three flags decide the header in updateConnectState:
 * registered (from the Linphone listener), callReady (from seat messages in EventMessage 106) and
 * socketConnected (re-read from the "socket_state" preference). onDestroy unbinds the service,
 * leaves the event bus and removes the listener.
 */
package com.drarotec.hmapp.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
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
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.phone.JWebSocketClientService;
import com.drarotec.hmapp.phone.LinphoneMiniManager;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.LinphoneProxyConfig;

import unnamed.AppConfigManager;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.SeatSocketClient;
import unnamed.SpUtils;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 呼叫中心首页2
 */


public class CallCenterActivity extends BaseActivity {

    /**
     * Copied from preferences in initView only for display; connectServices and registerAccount
     * read the preferences again themselves.
     */
    public String callAccount = null;
    public String callPassword = null;
    public String registerAddress = null;
    public String socketAddress = null;

    /**
     * updateConnectState shows the connected header only when all three flags are true. All three
     * start false, so the header reads as disconnected until callbacks or events arrive.
     */
    public boolean registered = false;
    public boolean socketConnected = false;
    public boolean callReady = false;
    /**
     * Refreshed from the bound service's webSocketClient in onServiceConnected and on events 106
     * and 107.
     */
    public SeatSocketClient socketInfo = null;

    /**
     * Both are set in onServiceConnected and are null until then, so onEvent ignores socket events
     * that arrive before the binding completes.
     */
    public JWebSocketClientService.LocalBinder serviceBinder = null;
    public JWebSocketClientService socketService = null;
    /**
     * Holds the messageId of the last 106 event that parsed, or 0 if none has.
     */
    public int messageId = 0;
    /**
     * Must be created before registerListener runs, because registerListener hands this object to
     * the core and invokes it. onDestroy removes it from the active core.
     */
    public LinphoneCoreListenerBase registrationListener = null;
    /**
     * Set right after bindService is called and never cleared here; onDestroy uses it to decide
     * whether to call unbindService.
     */
    public boolean serviceBound = false;

    /**
     * Filled by CallCenterActivity$$ViewBinder. The fields are package-private so that binder, in
     * the same package, can assign and null them.
     */
    @BindView(R.id.sv_content)
    ScrollView svContent;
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
    @BindView(R.id.ll_socket)
    LinearLayout ll_socket;

    /**
     * Needs no extras, because the screen reads everything it shows from preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CallCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_center_2;
    }

    @Override
    public void initView() {
        // Used only to hide the socket row for the HuiWang type. initIntentData reads the same key
        // again for its own checks.
        String type = SpUtils.getString(context, "call_center_type");
        callAccount = SpUtils.getString(context, "call_account");
        callPassword = SpUtils.getString(context, "call_password");
        registerAddress = SpUtils.getString(context, "call_register_address");
        socketAddress = SpUtils.getString(context, "call_socket_address");

        // nullToEmpty makes an unset preference show as a blank field rather than the text "null".
        tvCallAccount.setText(StringUtils.nullToEmpty(callAccount));
        tvCallPassword.setText(StringUtils.nullToEmpty(callPassword));
        tvCallIP.setText(StringUtils.nullToEmpty(registerAddress));
        tvCallSocket.setText(StringUtils.nullToEmpty(socketAddress));
        // 设置密码、IP、端口号隐藏
        tvCallPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The IP and socket address are masked like the password; clicks wired in afterInit toggle
        // them.
        tvCallIP.setTransformationMethod(PasswordTransformationMethod.getInstance());
        tvCallSocket.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // HuiWang 类型 隐藏 坐席地址 第四行
        if (TextUtils.equals(type, CallSystemType.HuiWang.code)) {
            ll_socket.setVisibility(View.GONE);
        }

        // 注册事件总线
        EventBusHelper.registerSafely(this);
        // 启动服务并连接
        connectServices();

        // Ignores callbacks while the manager is not running. registered follows hasAuthInfo
        // rather than the cstate argument, so any registration-state change re-checks whether auth
        // info is present.
        registrationListener = new LinphoneCoreListenerBase() {
            @Override
            public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState cstate, String smessage) {
                if (!LinphoneMiniManager.isRunning()) {
                    return;
                }
                LinphoneMiniManager lc2 = LinphoneMiniManager.getInstance();
                boolean authInfo = lc2.hasAuthInfo();
                if (authInfo) {
                    registered = true;
                } else {
                    registered = false;
                }
                // The register label is updated before the header, because updateConnectState
                // reads the freshly set registered flag.
                updateRegisterStatus();
                updateConnectState();
            }
        };
        // Must come after the listener is created above; otherwise addListener and the immediate
        // callback in registerListener would get null.
        this.registerListener();
    }

    @Override
    public void initIntentData() {
        // New HMC or HMC-cloud setups need the type RTong or HuiWang plus a complete call config.
        // Any other setup needs the call center to be active and the socket to be ready. Every
        // failing check shows llNoCallCenter instead of the content.
        if (CallConfig.isNewHmc(context) || CallConfig.isNewHmcCloud(context)) {
            String callCenterType = SpUtils.getString(context, "call_center_type");
            if (TextUtils.equals(callCenterType, CallSystemType.RTong.code)
                    || TextUtils.equals(callCenterType, CallSystemType.HuiWang.code)) {
                if (CallConfig.isCallConfigComplete(context)) {
                    svContent.setVisibility(View.VISIBLE);
                    llNoCallCenter.setVisibility(View.GONE);

                    DisplayUtils2.initStatusBar(this);
                    // Top padding equals the status-bar height plus dp_10, so the header clears
                    // the status bar after initStatusBar. For example, a 72 px status bar and a 30
                    // px dp_10 give 102 px.
                    llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context)
                                    + (int) context.getResources().getDimension(R.dimen.dp_10),
                            0, 0);

                    // In the new-HMC path the socket row is hidden for RTong as well, not only for
                    // HuiWang.
                    ll_socket.setVisibility(View.GONE);
                } else {
                    svContent.setVisibility(View.GONE);
                    llNoCallCenter.setVisibility(View.VISIBLE);
                    // An incomplete config hides both advisory views and replaces the notice text.
                    // The plain "no call center" branches keep the layout's own notice and
                    // advisory views.
                    tvAdvisoryPhone.setVisibility(View.GONE);
                    tvAdvisory.setVisibility(View.GONE);
                    tvNotice.setText("您的呼叫中心功能暂未配置\n请联系本院管理员配置开通。");
                }
            } else {
                svContent.setVisibility(View.GONE);
                llNoCallCenter.setVisibility(View.VISIBLE);
            }
        } else if (CallConfig.isCallCenterActive(context)) {
            if (CallConfig.isCallSocketReady(context)) {
                svContent.setVisibility(View.VISIBLE);
                llNoCallCenter.setVisibility(View.GONE);

                DisplayUtils2.initStatusBar(this);
                llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context)
                                + (int) context.getResources().getDimension(R.dimen.dp_10),
                        0, 0);
            } else {
                svContent.setVisibility(View.GONE);
                llNoCallCenter.setVisibility(View.VISIBLE);
                tvAdvisoryPhone.setVisibility(View.GONE);
                tvAdvisory.setVisibility(View.GONE);
                tvNotice.setText("您的呼叫中心功能暂未配置\n请联系本院管理员配置开通。");
            }
        } else {
            svContent.setVisibility(View.GONE);
            llNoCallCenter.setVisibility(View.VISIBLE);
        }
    }

    // 绑定服务
    public final void bindSocketService() {
        Intent intent = new Intent(context, JWebSocketClientService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. serviceBound is set without
        // checking bindService's result.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }


    /**
     * 启动服务，绑定服务，并注册呼叫账号
     */
    public final void connectServices() {
        // The service is started before binding so it stays running after this screen unbinds.
        // Reconnect calls this method again, which repeats the start, the bind and the
        // registration.
        startSocketService();
        bindSocketService();

        String account = SpUtils.getString(context, "call_account");
        String password = SpUtils.getString(context, "call_password");
        // The account is registered only when both the account and the password are non-empty.
        // Otherwise registered stays false and the header stays disconnected.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            registerAccount(account, password);
        }
    }

    // "点击事件"
    @Override
    public void afterInit() {
        // Wires these three fields here because the @OnClick list does not include them.
        super.afterInit();

        // 密码见否点击事件
        tvCallPassword.setOnClickListener(v -> {
            // The login name is upper-cased, so the two allowed names match regardless of case.
            // Under isNewHmc any user may toggle the field; otherwise every other user gets a
            // warning toast and the field stays as it is.
            String type = UserDbHelper.getInstance(context).getLgnName().toUpperCase();
            if (CallConfig.isNewHmc(context)) {
                togglePasswordVisibility(tvCallPassword);
            } else {
                if ("ZSB".equals(type) || "ZSBM".equals(type)) {
                    togglePasswordVisibility(tvCallPassword);
                } else {
                    ToastUtils.showWarning("只有超级管理员才可以查看！");
                }
            }
        });
        tvCallIP.setOnClickListener(v -> {
            String type = UserDbHelper.getInstance(context).getLgnName().toUpperCase();
            if (CallConfig.isNewHmc(context)) {
                togglePasswordVisibility(tvCallIP);
            } else {
                if ("ZSB".equals(type) || "ZSBM".equals(type)) {
                    togglePasswordVisibility(tvCallIP);
                } else {
                    ToastUtils.showWarning("只有超级管理员才可以查看！");
                }
            }
        });
        tvCallSocket.setOnClickListener(v -> {
            String type = UserDbHelper.getInstance(context).getLgnName().toUpperCase();
            if (CallConfig.isNewHmc(context)) {
                togglePasswordVisibility(tvCallSocket);
            } else {
                if ("ZSB".equals(type) || "ZSBM".equals(type)) {
                    togglePasswordVisibility(tvCallSocket);
                } else {
                    ToastUtils.showWarning("只有超级管理员才可以查看！");
                }
            }
        });
    }

    /**
     * 页面销毁时，解绑服务并注销事件总线
     */
    @Override
    public void onDestroy() {
        // 注销服务
        if (serviceConnection != null && serviceBound) {
            // Guarded by serviceBound, so unbindService is not called when bindService never ran.
            context.unbindService(serviceConnection);
        }

        // 注销事件总线
        EventBusHelper.unregisterSafely(this);

        // If there is no active core at this point, the listener is not removed from any core.
        LinphoneCore activeCore = LinphoneMiniManager.getActiveCore();
        if (activeCore != null && registrationListener != null) {
            activeCore.removeListener(registrationListener);
        }

        super.onDestroy();
    }

    /**
     * 接收事件总线消息
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // Runs on the main thread (ThreadMode.MAIN), so it can update views directly. Codes other
        // than 106 and 107 are ignored, and so is everything before the service has bound.
        if (eventMessage.getCode() == 106 || eventMessage.getCode() == 107) {
            if (socketService == null) {
                return;
            }

            socketInfo = socketService.webSocketClient;
            updateSocketStatus();
            if (eventMessage.getCode() == 106) {
                try {
                    // For code 106 the payload must be a JSON String with an int messageId. A
                    // parse error or a missing key is only printed, after the socket status has
                    // already been refreshed.
                    JSONObject object = new JSONObject((String) eventMessage.getData());
                    messageId = object.getInt("messageId");
                    // Check-in (580) sets callReady and check-out (581) clears it, both redrawing
                    // the header. 4500 only toasts, and other ids change nothing beyond messageId.
                    switch (messageId) {
                        case 580://坐席签入成功
                            if (!CallConfig.isNewHmc(context)) {
                                ToastUtils.show("坐席签入成功");
                            }
                            callReady = true;
                            updateConnectState();
                            break;
                        case 581://坐席签出
                            callReady = false;
                            updateConnectState();
                            break;
                        case 4500://踢座席下线
                            if (!CallConfig.isNewHmc(context)) {
                                ToastUtils.show("被迫离线(坐席号在其他地方登陆)");
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                updateConnectState();
            }
        }
    }

    //<editor-fold desc="按钮的点击事件">
    @OnClick({R.id.iv_has_back, R.id.tv_reconnect, R.id.iv_back, R.id.ll_connect_state, R.id.ll_config, R.id.tv_advisory_phone, R.id.tv_advisory})
    public void onViewClicked(View view) {
        // Both back icons close the screen. Reconnect reruns connectServices, and the two info
        // rows show tip text from string resources. Either advisory view dials the trimmed text of
        // tvAdvisoryPhone, passed as both arguments.
        switch (view.getId()) {
            // 返回
            case R.id.iv_back:
            case R.id.iv_has_back:
                finish();
                break;
            case R.id.tv_reconnect:
                // 重连
                connectServices();
                break;
            // 呼叫诊断
            case R.id.ll_connect_state:
                showTip(getResources().getString(R.string.call_center_one));
                break;
            // 呼叫配置
            case R.id.ll_config:
                showTip(getResources().getString(R.string.call_center_two));
                break;
            case R.id.tv_advisory:
            case R.id.tv_advisory_phone:
                AppConfigManager.getInstance().dialPhone(this, tvAdvisoryPhone.getText().toString().trim(),tvAdvisoryPhone.getText().toString().trim());
                break;
        }
    }
    //</editor-fold>

    public final void registerAccount(String account, String password) {
        // Needs the Linphone manager to be running; otherwise it asks the user to tap reconnect
        // and does nothing else.
        if (!LinphoneMiniManager.isRunning()) {
            ToastUtils.show("注册Service未启动,请点击重连");
            return;
        }
        try {
            LinphoneMiniManager lc = LinphoneMiniManager.getInstance();
            String call_register_address = SpUtils.getString(context, "call_register_address");
            if (TextUtils.isEmpty(call_register_address)) {
                return;
            }
            // 注册地址格式为 host:port
            String[] address = call_register_address.split(":");
            if (address.length < 2) {
                return;
            }
            String serverAddress = address[0];
            String port = address[1];
            new StringBuilder().append(serverAddress).append("-----").append(port);
            // Registration always uses UDP, and the port is passed on as the unparsed string.
            LinphoneAddress.TransportType tcp = LinphoneAddress.TransportType.LinphoneTransportUdp;
            if (lc != null) {
                lc.registerAccount(serverAddress, account, password, port, tcp);
            }
        } catch (LinphoneCoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * 实时更新当前的连接状态及连接图标
     */
    public final synchronized void updateConnectState() {
        // socketConnected is re-read from preferences on every call. The method is synchronized,
        // so overlapping calls do not interleave their flag writes and view updates.
        socketConnected = SpUtils.getBoolean(context, "socket_state");
        // HuiWang 类型不判断 socket 与签入状态
        String callCenterType = SpUtils.getString(context, "call_center_type");
        // For HuiWang only registered decides the state. callReady stays true after this, even if
        // the type later changes.
        if (TextUtils.equals(callCenterType, CallSystemType.HuiWang.code)) {
            socketConnected = true;
            callReady = true;
        }

        // For example, socket_state true and registered true but no 580 check-in yet gives "呼叫断开",
        // the gray header and a visible reconnect button.
        if (socketConnected
                && registered
                && callReady
        ) {
            tvConnectState.setText("呼叫通畅");
            flTop.setBackgroundResource(R.drawable.bg_call_top);
            ivConnect.setImageResource(R.mipmap.connection_default_icon);

            tvReconnect.setVisibility(View.GONE);
            ivOver.setVisibility(View.VISIBLE);
        } else {
            tvConnectState.setText("呼叫断开");
            flTop.setBackgroundResource(R.drawable.bg_call_top_gray);
            ivConnect.setImageResource(R.mipmap.connection_disabled_icon);

            ivOver.setVisibility(View.INVISIBLE);
            tvReconnect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 界面与Service绑定
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (JWebSocketClientService.LocalBinder) service;
            socketService = serviceBinder.getService();
            socketInfo = socketService.webSocketClient;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public void registerListener() {
        // With no active core nothing is attached, and registered stays false until
        // connectServices and a later registerListener call.
        LinphoneCore lc = LinphoneMiniManager.getActiveCore();
        if (lc != null) {
            lc.addListener(registrationListener);
            LinphoneProxyConfig defaultProxyConfig = lc.getDefaultProxyConfig();
            if (defaultProxyConfig != null) {
                // Calling the listener once with the current proxy state shows the registration
                // status right away instead of waiting for the next state change.
                registrationListener.registrationState(lc, defaultProxyConfig, defaultProxyConfig.getState(), null);
            }
        }
    }

    /**
     * 刷新注册的UI
     */
    public final void updateRegisterStatus() {
        // Driven only by the registered flag, which the Linphone listener sets; the method does
        // not query the core itself.
        if (registered) {
            tvRegisterStatus.setText("已注册");
            tvRegisterStatus.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tvRegisterStatus.setBackgroundResource(R.drawable.shape_label_status_blue);
        } else {
            tvRegisterStatus.setText("未注册");
            tvRegisterStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            tvRegisterStatus.setBackgroundResource(R.drawable.shape_label_status_red);
        }
    }

    /**
     * 更新Socket的连接状态
     */
    public final void updateSocketStatus() {
        // Reads the same "socket_state" preference that updateConnectState uses, so both views
        // agree after a 106 or 107 event.
        socketConnected = SpUtils.getBoolean(context, "socket_state");
        if (socketConnected) {
            tvSocketStatus.setText("已连接");
            tvSocketStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            tvSocketStatus.setBackgroundResource(R.drawable.shape_label_status_green);
        } else {
            tvSocketStatus.setText("未连接");
            tvSocketStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            tvSocketStatus.setBackgroundResource(R.drawable.shape_label_status_red);
        }
    }

    /**
     * 启动坐席Socket 服务
     */
    public final void startSocketService() {
        Intent intent = new Intent(context, JWebSocketClientService.class);
        // Android 8.0 and above require startForegroundService here, and the started service must
        // then call startForeground within the platform's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 及以上使用前台服务
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 密码见否
     */
    public final void togglePasswordVisibility(TextView textView) {
        TransformationMethod transformationMethod = textView.getTransformationMethod();
        // Compares against the shared PasswordTransformationMethod instance. Any other method,
        // including none, counts as visible, so the first tap on such a field masks it.
        if (PasswordTransformationMethod.getInstance().equals(transformationMethod)) {
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
