package com.drarotec.hmapp.refactor2.activity;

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
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.bean.CallRequestBean;
import com.drarotec.hmapp.bean.CallSystemType;
import com.drarotec.hmapp.bean.CommonCode;
import com.drarotec.hmapp.bean.HwResponse;
import com.drarotec.hmapp.phone.LinphoneMiniManager;
import com.drarotec.hmapp.ui.WaveView;

import java.util.HashMap;
import java.util.Map;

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
import unnamed.SeatSignManager;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import org.greenrobot.eventbus.Subscribe;

public class HmcCallActivity extends BaseActivity {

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
    public String ctmId;
    public MainActivityReceiver receiver = null;
    public int messageId = 0;
    public String contactName = null;
    public String displayPhone = null;
    public String callPhone = null;
    public String callState = null;
    public String incomePhone = null;
    public String sex;
    public String registerHost = "";
    public int ndialType = 0;
    public boolean calling = false;
    public boolean connected = false;
    public int incomeNdialType = 0;

    public static Activity currentActivity = null;

    public LinphoneCoreListenerBase listener = null;
    public CallRequestBean callRequest = new CallRequestBean();

    @Override
    public void preInit() {
        super.preInit();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call;
    }


    @Override
    public void initView() {
        tvContactName.setText(StringUtils.toDisplayText(contactName));
        if (!TextUtils.isEmpty(displayPhone)) {
            if (!displayPhone.contains("*")) {
                if (displayPhone.length() == 11) {
                    displayPhone = displayPhone.substring(0, 3) + "****" + displayPhone.substring(7);
                }
            }
        }
        tvNumber.setText(displayPhone);
        IntentFilter intentFilter = new IntentFilter("lin_phone_action");
        receiver = new MainActivityReceiver();
        if (Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }

        LinphoneMiniManager phone = LinphoneMiniManager.getInstance();
        if (null != phone) {
            phone.setMicMuted(false);
            phone.setSpeakerEnabled(false);
            phone.setOnCallStateListener(this::onCallStateChanged);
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

        if ("IncomingReceived".equals(callState)) {

            contactName = "\u547c\u5165";
            incomeNdialType = getIntent().getIntExtra("ndial_type", 0);
            incomePhone = getIntent().getStringExtra("incomePhone");
            if (!TextUtils.isEmpty(incomePhone)) {
                if (incomePhone.contains("@")) {
                    incomePhone = incomePhone.split("@")[0].replace("sip:+86", "")
                            .replace("sip:", "")
                            .replace("sip:86", "");
                }
            }

            callPhone = incomePhone;
            if (!TextUtils.isEmpty(callPhone)) {
                displayPhone = callPhone.substring(0, Math.min(4, callPhone.length())) + "********";
            }
            showIncomingUi();
        } else {
            contactName = getIntent().getStringExtra("ctmName");
            displayPhone = getIntent().getStringExtra("showPhone");
            callPhone = getIntent().getStringExtra("callPhone");
            ctmId = getIntent().getStringExtra("ctm_id");

            String callCenterType = SpUtils.getString(context, "call_center_type");


            if (CallConfig.isNewHmcCloud(context)) {

                // 华网呼叫需要携带Accesskey信息
                if (TextUtils.equals(callCenterType, CallSystemType.HuiWang.code)) {
                    String callAccessKeyId = SpUtils.getString(context, "CloudCallAccessKeyId");
                    if (!TextUtils.isEmpty(callAccessKeyId)) {
                        mWaveView.setDuration(5000);
                        mWaveView.setStyle(Paint.Style.FILL);
                        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
                        mWaveView.start();
                        callViaHuiWang(callPhone);
                    } else {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                } else { // 其他使用SIP注册
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        if (mWaveView != null) {
            mWaveView.stop();
        }
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        EventBusHelper.unregisterSafely(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {

        if (eventMessage.getCode() == 106) {
            try {

                JSONObject jsonObject = new JSONObject((String) eventMessage.getData());
                messageId = jsonObject.getInt("messageId");

                switch (messageId) {

                    case 503:
                        ndialType = 1;
                        break;
                    case 505:
                        ndialType = 0;
                        break;
                    case 506: // call answered
                        showConnectedUi();
                        uploadCallLog(1, ndialType, jsonObject);
                        break;
                    case 519: // call finished, recording available
                        uploadCallLog(2, ndialType, jsonObject);
                        break;
                    case 515:
                        currentCallTimer.stop();
                        int callState = jsonObject.getInt("callState");
                        if (callState == 0) {
                            showCallErrorDialog();
                        } else {
                            Toast.makeText(this, "\u901a\u8bdd\u5df2\u7ed3\u675f", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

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


    private void onCallStateChanged(String state) {

        if ("CallEnd".equals(state)) {
            runOnUiThread(this::endCall);
        }

        if ("Connected".equals(state)) {
            connected = true;
            runOnUiThread(this::onCallConnected);
        }

        if ("IncomingReceived".equals(state)) {
            runOnUiThread(this::onIncomingConnected);
        }
    }

    private void onCallConnected() {

        showConnectedUi();
        answerCall();
    }

    private void onIncomingConnected() {

        showConnectedUi();
        answerCall();
    }

    private void finishActivity() {
        finish();
    }


    private void endCall() {

        hangUp();
        finishWithResult(callPhone);
    }

    private void hangUp() {

        if (mWaveView != null) {
            mWaveView.stop();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (currentCallTimer != null) {
            currentCallTimer.stop();
        }

        if (!LinphoneMiniManager.isRunning()) {
            Toast.makeText(context, "\u6ce8\u518cService\u672a\u542f\u52a8,\u8bf7\u70b9\u51fb\u91cd\u8fde", Toast.LENGTH_SHORT).show();
            return;
        }

        LinphoneMiniManager mService = LinphoneMiniManager.getInstance();
        if (mService != null && mService.hasAuthInfo()) {
            mService.terminateCurrentCall();
        }
    }

    private void showCallErrorDialog() {

        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.showSingleButton();
        noticeDialog.setCancelable2(false);
        noticeDialog.show();
        noticeDialog.setTitle("\u901a\u8bdd\u5f02\u5e38")
                .setDesc("\u0003\u0003\u60a8\u6240\u62e8\u6253\u7684\u7535\u8bdd\u76ee\u524d\u4e0d\u4fbf\u63a5\u542c\uff0c\u8bf7\u7a0d\u540e\u518d\u62e8\u3002");
        noticeDialog.setOnConfirmListener(this::finishActivity);
    }

    private void answerCall() {

        if (!LinphoneMiniManager.isRunning()) {
            Toast.makeText(context, "\u6ce8\u518cService\u672a\u542f\u52a8,\u8bf7\u70b9\u51fb\u91cd\u8fde", Toast.LENGTH_SHORT).show();
            return;
        }
        LinphoneMiniManager mService = LinphoneMiniManager.getInstance();
        if (mService != null) {
            try {
                mService.acceptCall();
            } catch (LinphoneCoreException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iv_mute, R.id.iv_refund, R.id.iv_accept, R.id.iv_toggle_speaker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mute:
                toggleMute();
                break;
            case R.id.iv_refund:
                hangUp();
                finishWithResult(callPhone);
                break;
            case R.id.iv_accept:
                showConnectedUi();
                answerCall();
                break;
            case R.id.iv_toggle_speaker:
                toggleSpeaker();
                break;
            default:
                break;
        }
    }

    private void toggleMute() {

        if (!LinphoneMiniManager.isRunning()) {
            Toast.makeText(context, "\u6ce8\u518cService\u672a\u542f\u52a8,\u8bf7\u5c1d\u8bd5\u547c\u53eb\u4e2d\u70b9\u51fb\u91cd\u8fde", Toast.LENGTH_SHORT).show();
            return;
        }
        LinphoneMiniManager mService = LinphoneMiniManager.getInstance();
        if (mService != null) {
            mService.setMicMuted(!LinphoneMiniManager.getActiveCore().isMicMuted());
            if (LinphoneMiniManager.getActiveCore().isMicMuted()) {
                ivMute.setImageResource(R.mipmap.phone_mute);
                Toast.makeText(this, "\u5f00\u542f\u9759\u97f3", Toast.LENGTH_SHORT).show();
            } else {
                ivMute.setImageResource(R.mipmap.phone_mute_default);
                Toast.makeText(this, "\u5173\u95ed\u9759\u97f3", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void toggleSpeaker() {

        if (!LinphoneMiniManager.isRunning()) {
            Toast.makeText(context, "\u6ce8\u518cService\u672a\u542f\u52a8,\u8bf7\u70b9\u51fb\u91cd\u8fde", Toast.LENGTH_SHORT).show();
            return;
        }
        LinphoneMiniManager mService = LinphoneMiniManager.getInstance();
        if (LinphoneMiniManager.getActiveCore() != null) {
            mService.setSpeakerEnabled(!LinphoneMiniManager.getActiveCore().isSpeakerEnabled());
            if (LinphoneMiniManager.getActiveCore().isSpeakerEnabled()) {
                ivToggleSpeaker.setImageResource(R.mipmap.phone_speaker);
                Toast.makeText(this, "\u6253\u5f00\u626c\u58f0\u5668", Toast.LENGTH_SHORT).show();
            } else {
                ivToggleSpeaker.setImageResource(R.mipmap.phone_speaker_default);
                Toast.makeText(this, "\u5173\u95ed\u626c\u58f0\u5668", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                showDialingUi();
                startCall(callPhone);
            }
        }
    };

    private void callViaHuiWang(String callee) {

        String callRegisterAddress = SpUtils.getString(context, "call_register_address");
        String accessKeyId = SpUtils.getString(context, "CloudCallAccessKeyId");
        String accessKeySecret = SpUtils.getString(context, "CloudCallAccessKeySecret");

        if (TextUtils.isEmpty(callRegisterAddress)) {
            finish();
            return;
        }

        if (!callRegisterAddress.contains(":")) {
            finish();
            return;
        }

        String[] callRegisterUrlArr = callRegisterAddress.split(":");
        String agent = SpUtils.getString(context, "call_account");
        String ip = callRegisterUrlArr[0];


        if (TextUtils.isEmpty(ip)) {
            ToastUtils.showWarning("\u6ce8\u518c\u5730\u5740\u4e3a\u7a7a!");
            finish();
            return;
        }


        CallRequestBean.AuthenticationBean authenticationBean = new CallRequestBean.AuthenticationBean();
        CallRequestBean.RequestBean requestBean = new CallRequestBean.RequestBean();
        CallRequestBean.ParamBean paramBean = new CallRequestBean.ParamBean();

        String seq = System.currentTimeMillis() + "";
        String customer = "YOUR_CUSTOMER_ID";
        String timestamp = seq;
        // digest = md5(customer@seq@timestamp@token)
        String digestSrc = customer + "@" + seq + "@" + timestamp + "@" + "YOUR_API_TOKEN";
        String digest = Md5Hasher.md5(digestSrc);

        authenticationBean.setCustomer(customer);
        authenticationBean.setSeq(seq);
        authenticationBean.setTimestamp(timestamp);
        authenticationBean.setDigest(digest);

        requestBean.setSeq(seq);
        requestBean.setAgent(agent);
        requestBean.setCallee(callee);
        requestBean.setUserData(timestamp);

        callRequest.setRequest(requestBean);
        callRequest.setAuthentication(authenticationBean);

        paramBean.setDebug("true");
        paramBean.setLang("zh_CN");
        callRequest.setParam(paramBean);


        Gson callRequestJson = new Gson();
        String jsonStr = callRequestJson.toJson(callRequest);


        HttpRequest.post("http://" + ip + "/openapi/V2.0.6/callNumber")
                .setStringContent(jsonStr)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {

                        Gson gson = new Gson();
                        HwResponse hwResponse = gson.fromJson(asyncResult.getValue(), HwResponse.class);

                        if (hwResponse == null || hwResponse.getResult() == null) {
                            return;
                        }

                        if ("0xF1000001".equals(hwResponse.getResult().getError())) {
                            Toast.makeText(context, hwResponse.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        } else if ("0xF1000013".equals(hwResponse.getResult().getError())) {
                            Toast.makeText(context, hwResponse.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                        } else if ("0".equals(hwResponse.getResult().getError())) {

                        }
                    }
                });
    }

    private void startCall(String callPhone) {
        if (null != MainActivity.socketListener) {
            String user = SpUtils.getString(context, "call_account");
            SeatSignManager.getInstance(MainActivity.socketListener).sendSignOut(user);
            SeatSignManager.getInstance(MainActivity.socketListener).sendSignIn("request", user);
        }

        if (!LinphoneMiniManager.isRunning()) {
            Toast.makeText(context, "\u6ce8\u518cService\u672a\u542f\u52a8,\u8bf7\u70b9\u51fb\u91cd\u8fde", Toast.LENGTH_SHORT).show();
            return;
        }

        String address = SpUtils.getString(context, "call_register_address");
        if (TextUtils.isEmpty(address)) {
            return;
        }
        registerHost = address.split(":")[0];

        try {
            LinphoneMiniManager mService = LinphoneMiniManager.getInstance();
            new StringBuilder().append(callPhone).append(registerHost);
            mService.placeCall(callPhone, registerHost, false);
        } catch (LinphoneCoreException e) {
            e.printStackTrace();
        }
    }

    private void showDialingUi() {

        if (CallConfig.isNewHmc(this.context) || CallConfig.isNewHmcCloud(this.context)) {
            tvNotice.setText("\u62e8\u53f7\u4e2d...");
        } else {
            tvNotice.setText("\u5f55\u97f3\u4e2d...");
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

        calling = true;
    }

    private void showIncomingUi() {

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

    private void showConnectedUi() {
        mWaveView.stop();

        currentCallTimer.setVisibility(View.VISIBLE);
        if (CallConfig.isNewHmc(this.context) || CallConfig.isNewHmcCloud(this.context)) {
            currentCallTimer.setBase(SystemClock.elapsedRealtime());
        }
        currentCallTimer.start();

        ivMute.setVisibility(View.VISIBLE);
        ivToggleSpeaker.setVisibility(View.VISIBLE);
        ivRefund.setImageResource(R.mipmap.phone_refund);

        ivAccept.setVisibility(View.GONE);
        tvNotice.setVisibility(View.GONE);

        calling = false;
    }

    private void uploadCallLog(int sign, int ndialType, JSONObject object) {

        Map<String, Object> params = new HashMap<>();
        try {
            String callID = object.getString("callID");
            String thisDN = object.getString("thisDN");
            String otherDN = object.getString("otherDN");

            // numbers may come as "prefix_number"
            if (thisDN.contains("_")) {
                String[] allNum = thisDN.split("_");
                if (allNum != null && allNum.length > 1) {
                    thisDN = allNum[1];
                }
            }
            if (otherDN.contains("_")) {
                String[] allNum = otherDN.split("_");
                if (allNum != null && allNum.length > 1) {
                    otherDN = allNum[1];
                }
            }

            if (sign == 1) {
                long creationTime = object.getLong("creationTime");
                String startTime = DateUtils.formatMillis(creationTime, "yyyy-MM-dd HH:mm:ss");
                params.put("ndialCallbegintime", startTime);
                params.put("ndialAnswertime", startTime);
                params.put("ndialIsrec", 0);
                params.put("ndialRec", "");
                params.put("ndialCalltime", 0);
                params.put("sign", sign);

            } else if (sign == 2) {

                String fileName = object.getString("fileName");
                int duration = object.getInt("duration");

                params.put("ndialCallbegintime", "");
                params.put("ndialAnswertime", "");
                params.put("ndialIsrec", 1);
                params.put("ndialRec", StringUtils.getRecordUrlPrefix(context) + fileName);
                params.put("ndialCalltime", duration);
                params.put("sign", sign);
            }

            params.put("ndialCallid", callID);
            params.put("ndialCallnum", thisDN);
            params.put("ndialCallednum", otherDN);
            params.put("ndialState", 1);
            params.put("ndialType", ndialType);
            params.put("ndialEmpcode", UserDbHelper.getInstance(context).getLgnName());
            params.put("ndialCallbegintimestamp", callID);

            HttpRequest3
                    .with(context)
                    .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/query/insertNewdiallog")
                    .params(params)
                    .execute(new ApiResultHandler(true) {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);

                            if (sign == 2) {
                                finish();
                            }

                            CommonCode commonCode = JsonUtils.fromJson(response, CommonCode.class);
                            if (commonCode != null && commonCode.error != null && commonCode.error.code == 1) {
                                ToastUtils.showMessage("\u63d0\u4ea4\u547c\u53eb\u6570\u636e\u6210\u529f");
                            } else {
                                ToastUtils.showMessage("\u63d0\u4ea4\u547c\u53eb\u6570\u636e\u5931\u8d25");
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            if (sign == 2) {
                                finish();
                            }
                            Toast.makeText(context, "\u63d0\u4ea4\u547c\u53eb\u6570\u636e\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    });

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    private void handleAction(String action, String data) {

        switch (action) {
        }
    }


    private void finishWithResult(String fullPhone) {
        Intent intent = new Intent();
        intent.putExtra("phone", fullPhone);
        intent.putExtra("isConnect", connected);
        if (null != callRequest && null != callRequest.getRequest()) {
            intent.putExtra("userData", callRequest.getRequest().getUserData());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void hangUpAndFinish() {
        hangUp();
        finishWithResult(callPhone);
    }

    public class MainActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            String data = intent.getStringExtra("data");
            handleAction(action, data);
        }
    }

}
