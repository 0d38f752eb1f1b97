package com.drarotec.hmapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CallRequestBean;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.bean.CommonCode;
import com.drarotec.hmapp.bean.CustomerPhoneBean;
import com.drarotec.hmapp.bean.HwResponse;
import com.drarotec.hmapp.phone.LinphoneMiniManager;
import com.drarotec.hmapp.ui.WaveView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreListenerBase;

import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.Md5Hasher;
import unnamed.NoticeDialog;
import unnamed.PostRequest;
import unnamed.SeatSignManager;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 拨打界面
 * 包含拨号，接听，静音，免提等界面交互
 */

public class CallActivity extends BaseActivity {

    @BindView(R.id.contact_picture)
    ImageView contact_picture;
    @BindView(R.id.wave_view)
    WaveView mWaveView;
    @BindView(R.id.iv_mute)
    ImageView ivMute;
    @BindView(R.id.iv_refund)
    ImageView ivRefund;
    @BindView(R.id.iv_accept)
    ImageView ivAccept;
    @BindView(R.id.iv_toggle_speaker)
    ImageView ivToggleSpeaker;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.current_call_timer)
    Chronometer currentCallTimer;

    public MainActivityReceiver receiver = null;

    public int messageId = 0;
    public String contactName = null;//联系人姓名
    public String showPhone = null;
    public String callPhone = null;//手机号 不带+86
    public String callState = null;
    public String incomePhone = null;//来电号码，带+86
    public String registerHost = "";
    public String sex;//用来区分当前的呼叫/接听对象
    public String ctmId;//当前的记录主编号

    /**
     * 当前呼叫类型
     * 呼入 1  呼出 0
     */
    public int callType = 0;
    public boolean dialing = false;
    public boolean connected = false;
    public int ndialType = 0;//当前通话的类型

    public static Activity currentActivity;
    public LinphoneCoreListenerBase listener = null;

    public CallRequestBean requestBean = new CallRequestBean();

    /**
     * 启动方法
     */
    public static void start(Context context, String ctmName, String showPhone, String callPhone) {
        Intent starter = new Intent(context, CallActivity.class);
        starter.putExtra("ctmName", ctmName);
        starter.putExtra("showPhone", showPhone);
        starter.putExtra("callPhone", callPhone);
        context.startActivity(starter);
    }

    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                showDialingUi();
                startLinphoneCall(callPhone);
            }
        }
    };

    /**
     * 结束该Activity
     */
    public final void finishActivity() {
        finish();
    }

    /**
     * 向注册中心发送停止电话操作
     */
    public final void stopCall() {
        if (mWaveView != null) {
            mWaveView.stop();
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (currentCallTimer != null) {
            currentCallTimer.stop();
        }
        if (!LinphoneMiniManager.isRunning()) {
            Toast.makeText(context, "注册Service未启动,请点击重连", Toast.LENGTH_SHORT).show();
            return;
        }
        LinphoneMiniManager manager = LinphoneMiniManager.getInstance();
        if (manager == null) {
            return;
        }
        if (manager.hasAuthInfo()) {
            manager.terminateCurrentCall();
        }
    }

    /**
     * 插入拨打电话记录
     */
    public final void insertDialRecord(String time, String num, String empCode) {
        HashMap map = new HashMap();
        map.put("ndialCallnum", num);
        map.put("ndialCallednum", empCode);
        map.put("ndialCallbegintimestamp", time);
        map.put("sign", 1);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/query/insertNewdiallog")
                .params(map)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 拨打出现异常信息
     */
    public final void showCallErrorDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.showSingleButton();
        noticeDialog.setCancelable2(false);
        noticeDialog.show();
        noticeDialog.setTitle("通话异常").setDesc("\u0003\u0003您所拨打的电话目前不便接听，请稍后再拨。");
        noticeDialog.setOnConfirmListener(() -> {
            finishActivity();
        });
    }

    /**
     * 静音
     */
    public final void toggleMute() {

        if (!LinphoneMiniManager.isRunning()) {
            Toast.makeText(context, "注册Service未启动,请尝试呼叫中点击重连", Toast.LENGTH_SHORT).show();
            return;
        }

        LinphoneMiniManager manager = LinphoneMiniManager.getInstance();
        if (manager != null) {
            manager.setMicMuted(!LinphoneMiniManager.getActiveCore().isMicMuted());
            if (LinphoneMiniManager.getActiveCore().isMicMuted()) {
                ivMute.setImageResource(R.mipmap.phone_mute);
                Toast.makeText(this, "开启静音", Toast.LENGTH_SHORT).show();
            } else {
                ivMute.setImageResource(R.mipmap.phone_mute_default);
                Toast.makeText(this, "关闭静音", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 扬声器
     */
    public final void toggleSpeaker() {

        if (!LinphoneMiniManager.isRunning()) {
            Toast.makeText(context, "注册Service未启动,请点击重连", Toast.LENGTH_SHORT).show();
            return;
        }

        LinphoneMiniManager manager = LinphoneMiniManager.getInstance();
        if (LinphoneMiniManager.getActiveCore() != null) {
            manager.setSpeakerEnabled(!LinphoneMiniManager.getActiveCore().isSpeakerEnabled());
            if (LinphoneMiniManager.getActiveCore().isSpeakerEnabled()) {
                ivToggleSpeaker.setImageResource(R.mipmap.phone_speaker);
                Toast.makeText(this, "打开扬声器", Toast.LENGTH_SHORT).show();
            } else {
                ivToggleSpeaker.setImageResource(R.mipmap.phone_speaker_default);
                Toast.makeText(this, "关闭扬声器", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //设置预处理
    @Override
    public void preInit() {
        super.preInit();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    //设置布局
    @Override
    public int getLayoutId() {
        return R.layout.activity_call;
    }

    @Override
    public void initView() {
        tvContactName.setText(StringUtils.nullToEmpty(contactName));

        if (!TextUtils.isEmpty(showPhone) && !showPhone.contains("*") && showPhone.length() == 11) {
            String start = showPhone.substring(0, 3);
            String end = showPhone.substring(7);
            showPhone = start + "****" + end;
        }
        tvNumber.setText(showPhone);

        IntentFilter intentFilter = new IntentFilter("lin_phone_action");
        receiver = new MainActivityReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }

        LinphoneMiniManager lpm = LinphoneMiniManager.getInstance();
        if (lpm != null) {
            lpm.setMicMuted(false);
            lpm.setSpeakerEnabled(false);
            String ccType = SpUtils.get(context, "call_center_type");
            if ((CallConfig.isNewHmc(context) && TextUtils.equals(ccType, CallSystemType.HuiWang.code)) ||
                    (!CallConfig.isNewHmc(context) && !TextUtils.equals(ccType, CallSystemType.RTong.code))) {
                lpm.setOnCallStateListener(state -> {
                    onCallStateChanged(state);
                });
            }
        }
    }

    @Override
    public void initIntentData() {
        EventBusHelper.registerSafely(this);
        currentActivity = this;
        callState = getIntent().getStringExtra("callState");

        sex = getIntent().getStringExtra("sex");
        if (TextUtils.isEmpty(sex)) {
            contact_picture.setImageResource(R.mipmap.phone_avatar);
            mWaveView.setColor(Color.parseColor("#B1D9FF"));
        } else if ("W".equals(sex)) {
            contact_picture.setImageResource(R.mipmap.ic_call_girl);
            mWaveView.setColor(Color.parseColor("#FFBBBB"));
        } else {
            contact_picture.setImageResource(R.mipmap.ic_call_man);
            mWaveView.setColor(Color.parseColor("#B1D9FF"));
        }
        /**
         * 这里是来电回调过来的,直接显示来电号码
         */
        if ("IncomingReceived".equals(callState)) {
            contactName = "呼入";
            ndialType = getIntent().getIntExtra("ndial_type", 0);
            incomePhone = getIntent().getStringExtra("incomePhone");//带+86
            if (!TextUtils.isEmpty(incomePhone) && incomePhone.contains("@")) {
                incomePhone = incomePhone.split("@")[0];
                incomePhone = incomePhone.replace("sip:+86", "").replace("sip:", "").replace("sip:86", "");
            }

            callPhone = incomePhone;
            if (!TextUtils.isEmpty(callPhone)) {
                String start = incomePhone.substring(0, 4);
                showPhone = start + "********";
            }

            if ((CallConfig.isNewHmc(context) || CallConfig.isNewHmcCloud(context)) || !ServiceVersionUtils.isVersionAtLeast(context, 310)) {
            } else {
                queryCustomerName(incomePhone);
            }
            showIncomingUi();
        } else {
            contactName = getIntent().getStringExtra("ctmName");
            showPhone = getIntent().getStringExtra("showPhone");
            callPhone = getIntent().getStringExtra("callPhone");
            ctmId = getIntent().getStringExtra("ctm_id");
            String ccType = SpUtils.get(context, "call_center_type");
            if ((CallConfig.isNewHmc(context) || CallConfig.isNewHmcCloud(context))) {
                if (TextUtils.equals(ccType, CallSystemType.HuiWang.code)) {
                    String keyId = SpUtils.get(context, "CloudCallAccessKeyId");
                    if (!TextUtils.isEmpty(keyId)) {
                        mWaveView.setDuration(5000);
                        mWaveView.setStyle(Paint.Style.FILL);
                        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
                        mWaveView.start();
                        requestHwCall(callPhone);
                    } else {
                        timeoutHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                } else {
                    timeoutHandler.sendEmptyMessageDelayed(2, 1000);
                }
            } else {
                if (TextUtils.equals(SpUtils.get(context, "call_center_type"), CallSystemType.HuiWang.code)) {
                    mWaveView.setDuration(5000);
                    mWaveView.setStyle(Paint.Style.FILL);
                    mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
                    mWaveView.start();
                    requestHwCall(callPhone);
                } else {
                    timeoutHandler.sendEmptyMessageDelayed(2, 1000);
                }
            }
        }
    }

    /**
     * 拦截返回键
     * 防止在没接听的时候点击返回键
     *
     * @param event
     * @return
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(
            KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.iv_mute, R.id.iv_refund, R.id.iv_accept, R.id.iv_toggle_speaker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mute:
                toggleMute();
                break;
            case R.id.iv_refund:
                stopCall();
                finishWithResult(callPhone);
                break;
            case R.id.iv_accept:
                showConnectedUi();
                acceptLinphoneCall();
                break;
            case R.id.iv_toggle_speaker:
                toggleSpeaker();
                break;
        }
    }

    /**
     * 接收回调广播
     */
    public class MainActivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            String data = intent.getStringExtra("data");

            handleBroadcast(action, data);
        }
    }

    public final void handleBroadcast(String action, String data) {
        // 暂无需要处理的广播动作
        switch (action) {
        }
    }

    public final void finishWithResult(String phone) {
        Intent resIntent = new Intent();
        resIntent.putExtra("phone", phone);
        resIntent.putExtra("isConnect", connected);
        if (requestBean != null && requestBean.getRequest() != null) {
            resIntent.putExtra("userData", requestBean.getRequest().getUserData());
        }
        setResult(RESULT_OK, resIntent);
        finish();
    }

    //请求外呼接口
    public final void requestHwCall(String callPhone) {
        String serverAddress = SpUtils.get(context, "call_register_address");
        String keyId = SpUtils.get(context, "CloudCallAccessKeyId");
        String keySecret = SpUtils.get(context, "CloudCallAccessKeySecret");
        if (TextUtils.isEmpty(serverAddress)) {
            finish();
            return;
        }
        if(!serverAddress.contains(":")){
            finish();
            return;
        }
        String[] urls = serverAddress.split(":");
        String agent = SpUtils.get(context, "call_account");
        String url = "http://" + urls[0] + "/openapi/V2.0.6/callNumber";
        if (TextUtils.isEmpty(urls[0])) {
            ToastUtils.showShort("注册地址为空!");
            finish();
            return;
        }
        CallRequestBean.AuthenticationBean authBean = new CallRequestBean.AuthenticationBean();
        CallRequestBean.RequestBean requestBean1 = new CallRequestBean.RequestBean();
        CallRequestBean.ParamBean paramBean = new CallRequestBean.ParamBean();
        String time = System.currentTimeMillis() + "";
        String digom = keyId + "@" + time + "@" + time + "@" + keySecret.trim();
        String md5Pwd = Md5Hasher.md5(digom);
        authBean.setCustomer(keyId);
        authBean.setSeq(time);
        authBean.setTimestamp(time);
        authBean.setDigest(md5Pwd);

        requestBean1.setSeq(time);
        requestBean1.setAgent(agent);
        requestBean1.setCallee(callPhone);
        if((CallConfig.isNewHmc(context) || CallConfig.isNewHmcCloud(context))){
            requestBean1.setUserData(time);
        }else{
            UserDbHelper dbHelper = UserDbHelper.getInstance(context);
            String lgn = dbHelper.getLgnName();
            requestBean1.setUserData(time + ";" + lgn + ";" + ctmId);
        }

        requestBean.setRequest(requestBean1);
        requestBean.setAuthentication(authBean);
        paramBean.setDebug("true");
        paramBean.setLang("zh_CN");
        requestBean.setParam(paramBean);
        String content = new Gson().toJson(requestBean);

        PostRequest<String> builder = HttpRequest.post(url);
        builder.setStringContent(content);

        builder.execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> t) {
                HwResponse resBean = new Gson().fromJson(t.getValue(), HwResponse.class);
                if (resBean != null && resBean.getResult() != null) {
                    if ("0xF1000001".equals(resBean.getResult().getError())) {
                        Toast.makeText(context, resBean.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                    } else if ("0xF1000013".equals(resBean.getResult().getError())) {
                        Toast.makeText(context, resBean.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        if ("0".equals(resBean.getResult().getError())) {
                            if(!(CallConfig.isNewHmc(context))){
                                insertDialRecord(time, agent, callPhone);
                            }
                        }
                    }
                }
            }
        });
    }

    public final void startLinphoneCall(String callPhone) {
        if (MainActivity.socketListener != null) {
            String register = SpUtils.get(context, "call_account");
            SeatSignManager.getInstance(MainActivity.socketListener).sendSignOut(register);
            SeatSignManager.getInstance(MainActivity.socketListener).sendSignIn("request", register);
        }
        if (!LinphoneMiniManager.isRunning()) {
            Toast.makeText(context, "注册Service未启动,请点击重连", Toast.LENGTH_SHORT).show();
            return;
        }
        String serverAddress = SpUtils.get(context, "call_register_address");
        if (!TextUtils.isEmpty(serverAddress)) {
            String[] urls = serverAddress.split(":");
            registerHost = urls[0];
            try {
                LinphoneMiniManager lpm = LinphoneMiniManager.getInstance();
                String host = callPhone + registerHost;
                lpm.placeCall(callPhone, registerHost, false);
            } catch (LinphoneCoreException e) {
                e.printStackTrace();
            }
        }
    }

    public final void acceptLinphoneCall() {
        if (!LinphoneMiniManager.isRunning()) {
            Toast.makeText(context, "注册Service未启动,请点击重连", Toast.LENGTH_SHORT).show();
            return;
        }
        LinphoneMiniManager lpm = LinphoneMiniManager.getInstance();
        if (lpm != null) {
            try {
                lpm.acceptCall();
            } catch (LinphoneCoreException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mWaveView != null) {
            mWaveView.stop();
        }
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        EventBusHelper.unregisterSafely(this);
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        if (msg.getType() == 106) {
            String message = (String) msg.getData();
            try {
                JSONObject jsonObject = new JSONObject(message);
                messageId = jsonObject.getInt("messageId");
                switch (messageId) {
                    case 503: // 呼入
                        callType = 1;
                        break;
                    case 505: // 呼出
                        callType = 0;
                        break;
                    case 506: // 通话接通
                        showConnectedUi();
                        uploadCallRecord(1, callType, jsonObject);
                        break;
                    case 515: // 通话结束
                        currentCallTimer.stop();
                        int callState = jsonObject.getInt("callState");
                        if (callState == 0) {
                            showCallErrorDialog();
                        } else {
                            Toast.makeText(this, "通话已结束", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 519: // 录音文件上传
                        uploadCallRecord(2, callType, jsonObject);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void uploadCallRecord(int upTag, int dialType, JSONObject data) {
        HashMap map = new HashMap();
        try {
            String call_id = data.getString("callID");
            String this_id = data.getString("thisDN");
            String call_dn = data.getString("otherDN");
            if (this_id.contains("_")) {
                String[] array = this_id.split("_");
                if (array != null && array.length > 1) {
                    this_id = array[1];
                }
            }
            if (call_dn.contains("_")) {
                String[] array = call_dn.split("_");
                if (array != null && array.length > 1) {
                    call_dn = array[1];
                }
            }
            if (upTag == 1) {
                long begin = data.getLong("creationTime");
                String format = DateUtils.formatMillis(begin, "yyyy-MM-dd HH:mm:ss");
                map.put("ndialCallbegintime", format);
                map.put("ndialAnswertime", format);
                map.put("ndialIsrec", 0);
                map.put("ndialRec", "");
                map.put("ndialCalltime", 0);
                map.put("sign", upTag);
            } else if (upTag == 2) {
                String fileName = data.getString("fileName");
                int duration = data.getInt("duration");
                map.put("ndialCallbegintime", "");
                map.put("ndialAnswertime", "");
                map.put("ndialIsrec", 1);
                map.put("ndialRec", StringUtils.getRecordDir(context) + fileName);
                map.put("ndialCalltime", duration);
                map.put("sign", upTag);
            }
            map.put("ndialCallid", call_id);
            map.put("ndialCallnum", this_id);
            map.put("ndialCallednum", call_dn);
            map.put("ndialState", 1);
            map.put("ndialType", dialType);
            map.put("ndialEmpcode", UserDbHelper.getInstance(context).getLgnName());
            map.put("ndialCallbegintimestamp", call_id);
            HttpRequest3.with(context)
                    .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/query/insertNewdiallog")
                    .params(map)
                    .execute(new ApiResultHandler(true) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            if (upTag == 2) {
                                finish();
                            }
                            CommonCode resBean = JsonUtils.fromJson(result, CommonCode.class);
                            if (resBean != null) {
                                CommonCode.ErrorBean errorBean = resBean.error;
                                if (errorBean != null) {
                                    if (errorBean.code == 1) {
                                        ToastUtils.showLong("提交呼叫数据成功");
                                        return;
                                    }
                                }
                            }
                            ToastUtils.showLong("提交呼叫数据失败");
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            if (upTag == 2) {
                                finish();
                            }
                            Toast.makeText(context, "提交呼叫数据失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A screen that only goes to the background (screen off, another screen in front) keeps
        // its call; one that is closing, or being rebuilt for a configuration change, hangs up.
        if (!isFinishing() && !isChangingConfigurations()) {
            return;
        }
        hangUpAndFinish();
        if (currentCallTimer != null) {
            currentCallTimer.stop();
        }
    }

    /**
     * 挂断电话并结束页面
     */
    public final void hangUpAndFinish() {
        stopCall();
        finishWithResult(callPhone);
    }

    /**
     * 加载拨打界面UI
     */
    public final void showDialingUi() {
        if ((CallConfig.isNewHmc(context) || CallConfig.isNewHmcCloud(context))) {
            tvNotice.setText("拨号中...");

        } else {
            tvNotice.setText("录音中...");

        }
        currentCallTimer.setVisibility(View.GONE);
        currentCallTimer.stop();
        ivMute.setVisibility(View.GONE);
        ivToggleSpeaker.setVisibility(View.GONE);
        ivAccept.setVisibility(View.GONE);
        tvNotice.setVisibility(View.VISIBLE);

        mWaveView.setDuration(5000);
        mWaveView.setStyle(Paint.Style.FILL);
        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        mWaveView.start();
        dialing = true;
    }

    /**
     * 加载来电界面UI
     */
    public final void showIncomingUi() {

        mWaveView.setDuration(5000);
        mWaveView.setStyle(Paint.Style.FILL);
        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        mWaveView.start();

        currentCallTimer.setVisibility(View.GONE);
        ivMute.setVisibility(View.GONE);
        ivToggleSpeaker.setVisibility(View.GONE);
        ivAccept.setVisibility(View.VISIBLE);
        tvNotice.setVisibility(View.GONE);
    }

    /**
     * 加载通话页面UI
     */
    public final void showConnectedUi() {
        mWaveView.stop();

        currentCallTimer.setVisibility(View.VISIBLE);
        if ((CallConfig.isNewHmc(context) || CallConfig.isNewHmcCloud(context))) {
            currentCallTimer.setBase(SystemClock.elapsedRealtime());
        }
        currentCallTimer.start();
        ivMute.setVisibility(View.VISIBLE);
        ivToggleSpeaker.setVisibility(View.VISIBLE);
        ivRefund.setImageResource(R.mipmap.phone_refund);
        ivAccept.setVisibility(View.GONE);
        tvNotice.setVisibility(View.GONE);
        dialing = false;
    }

    /**
     * 通话状态回调，UI操作通过runOnUiThread切换到主线程执行
     */
    public final void onCallStateChanged(String state) {
        if ("CallEnd".equals(state)) {
            runOnUiThread(CallActivity.this::onCallEnded);
        }

        if ("Connected".equals(state)) {
            connected = true;
            runOnUiThread(CallActivity.this::onConnected);
        }

        if ("IncomingReceived".equals(state)) {
            runOnUiThread(CallActivity.this::onRinging);
        }
    }

    /**
     * callEnd回调处理
     */
    public final void onCallEnded() {
        stopCall();
        finishWithResult(callPhone);
    }

    /**
     * 已接听回调处理
     */
    public final void onConnected() {
        showConnectedUi();
        acceptLinphoneCall();
    }

    /**
     * 来电振铃操作
     */
    public final void onRinging() {
        showConnectedUi();
        acceptLinphoneCall();
    }

    /**
     * 查询客户数据信息
     */
    public final void queryCustomerName(String phone) {
        HashMap map = new HashMap();
        map.put("condition", phone);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/queryByCondition")
                .params(map)
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        CustomerPhoneBean customerPhoneBean = JsonUtils.fromJson(result, CustomerPhoneBean.class);
                        if (customerPhoneBean != null) {
                            if (customerPhoneBean.data != null) {
                                List<CustomerPhoneBean.DataBean> data = customerPhoneBean.data;
                                if (data != null && !data.isEmpty()) {
                                    String fname = data.get(0).fname;
                                    tvContactName.setText(fname);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }
}
