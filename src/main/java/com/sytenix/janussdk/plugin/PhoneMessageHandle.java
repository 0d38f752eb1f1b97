/*
 * Drives a softphone call over a Janus WebRTC gateway and reports what happened during it. A
 * caller picks one of the call or callIVR overloads. Each one stores the call parameters, makes
 * sure a request id exists, validates the user fields and then asks JanusServer to connect.
 * JanusServer reports back through the IPhoneMessageHandleCallbacks methods here. Once a session
 * is created, a JanusPluginCallbacks is attached and a timer polls media stats every 5000 ms after
 * the call is accepted. Key presses, signalling messages and socket errors are gathered into JSON
 * buffers and posted to the platform URL, while events and errors reach TiPhoneCallBacks on the UI
 * thread.
 */
package com.sytenix.janussdk.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.sytenix.janussdk.JanusServer;
import com.sytenix.janussdk.bean.PressKeyBean;
import com.sytenix.janussdk.bean.TiPhoneLoginInfoBean;
import com.sytenix.janussdk.utils.LogUtils;
import com.sytenix.janussdk.utils.MainThreadUtil;
import com.sytenix.janussdk.utils.SdkMd5Utils;
import com.sytenix.janussdk.utils.SystemUtil;
import com.sytenix.janussdk.utils.TiPhoneNetWorkUtil;
import com.sytenix.janussdk.watch.WatchHttpApi;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.PeerConnection;

public class PhoneMessageHandle implements IPhoneMessageHandleCallbacks{

    /**
     * Static although the constructor sets it, so every instance sees the secret from the most
     * recently constructed one.
     */
    public static String apiSecret="";
    /**
     * Static extension number; constructorCommonParameters splits it into enterpriseId and crmId,
     * and it is also passed to JanusPluginCallbacks.
     */
    public static String account_user_id = null;
    private final String account_user_password;
    private final String account_show_name;
    private Context mContext;
    private JanusServer janusServer;
    private JanusPluginCallbacks janusPluginCallbacks;
    private final TiPhoneCallBacks tiPhoneCallBacks;

    /**
     * Every call or callIVR overwrites these target fields and nulls the ones outside its mode;
     * checkInputParams uses which are non-null to decide which userField keys are reserved.
     */
    private String customerNumber;
    private String telX;
    private String cno;
    private String telB;
    private String telA;
    private String telTrunk;
    private String obClid;
    private String strPlatformUrl;
    /**
     * Filled from the constructor's strAuthorName argument and reported as "password" in both log
     * bodies.
     */
    private String extenPassword;
    private Map<String,String> userField;
    /**
     * Limits checked by checkInputParams: at most 5 entries, keys up to 20 characters, values up
     * to 100.
     */
    private int userFieldMaxCount = 5;
    private int userFieldMaxKeyLength = 20;
    private int userFieldMaxValueLength = 100;

    /**
     * Returned by getRequestUId; checkRequestUniqueId replaces a null or blank value with a
     * generated one.
     */
    private String requestUId;
    private String curSessionId;
    private final TiPhoneLoginInfoBean.AudioParamsBean audioParamsBean;


    /**
     * Body posted by reportOperationLog; initReportLogParameters rebuilds it for each call that
     * passes validation.
     */
    private JSONObject callData;
    /**
     * Body posted by sendMediaInfoMessage; it keeps values from earlier media reports of the same
     * call because only initReportLogParameters recreates it.
     */
    private JSONObject mediaData;
    /**
     * These three arrays are embedded into callData when the operation log is sent; all are null
     * until a call has passed checkInputParams.
     */
    private JSONArray pressKeyRecord;
    private JSONArray signalRecord;
    private JSONArray socketErrorRecord;


    /**
     * strExtenPassword goes to plugin registration, while strAuthorName is kept as extenPassword
     * for the reports; JanusServer gets this object as its callback target.
     */
    public PhoneMessageHandle(TiPhoneCallBacks tiPhoneCallBacks,
                              Context context,
                              String strUrl,
                              String strExtenNumber,
                              String strExtenPassword,
                              String strShowName,
                              String strSecretKey,
                              String strPlatform,
                              String strAuthorName,
                              TiPhoneLoginInfoBean.AudioParamsBean audioParamsBean) {
        this.tiPhoneCallBacks = tiPhoneCallBacks;
        this.mContext=context;

        PhoneMessageHandle.account_user_id =strExtenNumber;
        this.account_user_password =strExtenPassword;
        this.account_show_name =strShowName;

        this.apiSecret=strSecretKey;
        this.strPlatformUrl=strPlatform;
        this.extenPassword=strAuthorName;

        this.audioParamsBean=audioParamsBean;
        janusServer = new JanusServer(this,strUrl,audioParamsBean,tiPhoneCallBacks);

        // A fresh EGL context is created here and handed to the media setup without being kept on
        // this instance.
        EglBase eglBaseMethod = EglBase.create();
        janusServer.initializeMediaContext(mContext, eglBaseMethod);
    }

    public boolean isSpeakerphoneEnabled() {
        return janusServer.isSpeakerphoneEnabled();
    }

    public void setEnableSpeakerphone(boolean status) {
        // pressKeyRecord exists only after a call has passed checkInputParams, so this toggle
        // expects a call to have been started.
        pressKeyRecord.put(new PressKeyBean(PressKeyBean.Type.speaker, String.valueOf(status)).toJson());
        janusServer.setEnableSpeakerphone(status);
    }

    public void setMicrophoneMute(boolean muteStatus) {
        pressKeyRecord.put(new PressKeyBean(PressKeyBean.Type.mute, String.valueOf(muteStatus)).toJson());
        janusServer.setMicrophoneMute(muteStatus);
    }

    public void setDebug(boolean isDebug){
        // Sets the switch on a new LogUtils.Builder; nothing is stored on this instance.
        new LogUtils.Builder().setLogSwitch(isDebug);
    }

    private boolean checkInputParams() {
        // A null map skips all checks and counts as valid.
        if (userField !=null){
            int tmpUserFieldCount = 0;

            for(String key: userField.keySet()) {
                System.out.println("key= "+ key + " and value= " + userField.get(key));
                // Checks run key by key and stop at the first failure, which goes out through
                // onEventMessage as one of the params events.
                if (key.length() > userFieldMaxKeyLength )
                {
                    onEventMessage("paramsKeyIncorrect");
                    return false;
                }
                // With customerNumber and telTrunk both set (the callIVR mode) only
                // "Customer-Number" is reserved; otherwise "Tel-A" and "Tel-B" are reserved when
                // both are set, "obClid" when they are not, and "Bind-CNO" in either case.
                if ((this.getCustomerNumber() != null && this.getTelTrunk() != null)){
                    if ((key.equals("Customer-Number"))){
                        onEventMessage("paramsKeyUsed");
                        return false;
                    }
                }else {
                    if ((this.getTelA() != null && this.getTelB() != null)){
                        if ((key.equals("Tel-B"))|| (key.equals("Tel-A"))){
                            onEventMessage("paramsKeyUsed");
                            return false;
                        }
                    }else if (key.equals("obClid")){
                        onEventMessage("paramsKeyUsed");
                        return false;
                    }
                    if (key.equals("Bind-CNO")){
                        onEventMessage("paramsKeyUsed");
                        return false;
                    }
                }
                if (userField.get(key).length() > userFieldMaxValueLength )
                {
                    onEventMessage("paramsValueIncorrect");
                    return false;
                }
                tmpUserFieldCount ++;
            }
            // The count is checked only after every entry passed the per-key checks; for example
            // six short, unreserved entries give 6 > 5 and "paramsMountIncorrect".
            if (tmpUserFieldCount > userFieldMaxCount)
            {
                onEventMessage("paramsMountIncorrect");
                return false;
            }
        }
        // Report buffers are reset only on success, so a rejected call leaves the previous buffers
        // in place.
        initReportLogParameters();
        return true;
    }

    private void checkRequestUniqueId() {
        // A supplied non-blank id is kept as is and not echoed back; only a generated id is
        // reported through onParamsMessage.
        if (requestUId == null || requestUId.trim().length() == 0) {
            requestUId = SdkMd5Utils.md5Encode(UUID.randomUUID().toString());
            MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Writes the id into both report bodies; a JSONException here is ignored.
                        callData.put("uniqueId", requestUId);
                        mediaData.put("uniqueId", requestUId);
                    }catch (JSONException e){

                    }

                    tiPhoneCallBacks.onParamsMessage("paramRequestUniqueId", requestUId);
                }
            });
        }
    }

    private void constructorCommonParameters(JSONObject dataJson){
        try {
            // With org.json, putting a null value removes the key, so a null customerNumber or cno
            // is simply absent from the body.
            dataJson.put("customerNumber", customerNumber);
            // Example: an id "12345678001" gives enterpriseId "1234567" and crmId "8001"; an id
            // shorter than 7 characters throws, is caught below, and the later keys stay unset.
            dataJson.put("enterpriseId", account_user_id.substring(0, 7));
            dataJson.put("crmId", account_user_id.substring(7));
            dataJson.put("password", extenPassword);
            dataJson.put("agentNumer", cno);
            dataJson.put("platform", "Android-SDK-10.1.0");
        }catch (Exception e){
            LogUtils.e("constructorCommonParameters: " + e.toString());
        }
    }

    private void initReportLogParameters() {
        callData = new JSONObject();
        mediaData = new JSONObject();
        pressKeyRecord = new JSONArray();
        signalRecord = new JSONArray();
        socketErrorRecord = new JSONArray();

        constructorCommonParameters(callData);
        constructorCommonParameters(mediaData);

        // Each call's key-press record starts with a call marker.
        pressKeyRecord.put(new PressKeyBean(PressKeyBean.Type.call, "").toJson());
    }

    /**
     * Order matters: requestUId is settled before the fields are checked, and connect runs only if
     * checkInputParams passed.
     */
    public void call(String cno, String obClid, String telX, String requestUId, Map<String, String> userField) {
        this.telX = telX;
        this.cno = cno;
        this.obClid = obClid;
        this.telB = null;
        this.telA = null;
        this.customerNumber = null;
        this.telTrunk = null;
        this.requestUId = requestUId;
        this.checkRequestUniqueId();
        this.userField = userField;
        if (this.checkInputParams()) {
            janusServer.connect();
        }
    }

    /**
     * Mode with telA and telB; checkInputParams then reserves the Tel-A and Tel-B keys.
     */
    public void call(String cno, String telA, String telX, String telB, String requestUId, Map<String, String> userField) {
        this.telX = telX;
        this.cno = cno;
        this.telB = telB;
        this.telA = telA;
        this.obClid = null;
        this.customerNumber = null;
        this.telTrunk = null;
        this.requestUId = requestUId;
        this.checkRequestUniqueId();
        this.userField = userField;
        if (this.checkInputParams()) {
            janusServer.connect();
        }
    }

    /**
     * IVR mode keyed by customerNumber and telTrunk; every number field of the other modes is
     * nulled.
     */
    public void callIVR(String customerNumber, String telTrunk, String uniqueId, Map<String, String> params) {
        this.customerNumber = customerNumber;
        this.telX = null;
        this.telTrunk = telTrunk;
        this.userField = params;
        this.requestUId = uniqueId;
        this.checkRequestUniqueId();
        this.cno = null;
        this.obClid = null;
        this.telB = null;
        this.telA = null;
        if (this.checkInputParams()) {
            janusServer.connect();
        }
    }

    public void hangup() {
        // Records a hangup by "peer" before hanging up; like other key-press records it needs the
        // buffers made by checkInputParams.
        pressKeyRecord.put(new PressKeyBean(PressKeyBean.Type.hangup, "peer").toJson());
        janusServer.hangup();
    }

    public void setCurSessionId(String curSessionId) {
        this.curSessionId = curSessionId;
    }

    public void insertDtmf(String key,int joinMilliseconds,int timeWait){
        // janusPluginCallbacks is created in onSessionCreationSuccess, so DTMF can be sent only
        // once a session exists.
        janusPluginCallbacks.insertDtmf(key,joinMilliseconds,timeWait);

        /**
         双音多频（DTMF：Dual Tone Multi Frequency），也称为按键音，是由高频群和低频群组成，是一组音频信号，用于电话拨号。
         */
    }

    /**
     * Finishes callData with the three event arrays and the session, network and device details,
     * then posts it asynchronously; the "web_socket_close" branch of onCallbackError triggers it.
     */
    private void reportOperationLog(){
        try {
            callData.put("pressKeyRecord", pressKeyRecord);
            callData.put("signalRecord", signalRecord);
            callData.put("socketErrorRecord", socketErrorRecord);

            callData.put("sessionId", curSessionId);
            callData.put("netType", TiPhoneNetWorkUtil.getInstance(mContext).GetNetworkType());
            callData.put("systemVersion", SystemUtil.getSystemVersion());
            callData.put("systemModel", SystemUtil.getSystemModel());
            callData.put("systemDeviceBrand", SystemUtil.getDeviceBrand());
            // telB wins when set; otherwise telX overwrites the value from
            // constructorCommonParameters.
            if (telB == null) {
                callData.put("customerNumber", telX);
            } else {
                callData.put("customerNumber", telB);
            }
            if (audioParamsBean != null) {
                callData.put("googNoiseSuppression", audioParamsBean.getGoogNoiseSuppression());
                callData.put("googEchoCancellation", audioParamsBean.getGoogEchoCancellation());
                callData.put("googAutoGainControl", audioParamsBean.getGoogAutoGainControl());
                callData.put("googHighpassFilter", audioParamsBean.getGoogHighpassFilter());
            }
        }catch (JSONException e){
            LogUtils.e("sendMediaInfoMessage: " + e.toString());
        }
        // The response is only logged: status 200 counts as success, and otherwise the exception
        // and the status message are each logged when present.
        WatchHttpApi.reportOperationLog(strPlatformUrl, callData.toString(), new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONObject result) {
                if (source != null && source.code() == 200) {
                    LogUtils.i("postSdkLog: " + result.toString());
                } else {
                    if (e != null) {
                        LogUtils.e("postSdkLog: " + e.getMessage());
                    }
                    if (source != null) {
                        LogUtils.e("postSdkLog: " + source.message());
                    }
                }
            }
        });
    }

    //  接口回调定义=============================================
    @Override
    public void onCallbackError(String fromMethod,String error) {
        LogUtils.e(fromMethod +" --- "+ error);

        // Every error is logged first; fromMethod then picks the reaction, and an unlisted value
        // is only logged.
        switch (fromMethod){
            // Socket failures release the call and tell the caller on the UI thread;
            // "web_socket12" also passes the error text on.
            case "web_socket":
                MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        release();
                        tiPhoneCallBacks.onParamsMessage("netIOFailed", "");
                    }
                });
                break;
            case "web_socket12":
                MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        release();
                        tiPhoneCallBacks.onParamsMessage("netIOFailedReport", error);
                    }
                });
                break;
            case "web_socket_close":
                MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        release();
                        tiPhoneCallBacks.onParamsMessage("netPeerClosed", "");
                        // Only a peer close sends the operation log, after local resources are
                        // released.
                        reportOperationLog();
                    }
                });
                break;
            case "web_socket_error_report":
                // Socket errors do not end the call; the error text must be a JSON object, and an
                // unparsable one is logged and dropped.
                try {
                    socketErrorRecord.put(new JSONObject(error));
                } catch (JSONException e) {
                    LogUtils.e("collectionSocketException: " + e.toString());
                }
                break;
            case "janus_plugin_callback":
                // Unlike the other branches, this releases on the calling thread; the error text
                // is then forwarded as an event, and a registration failure is recorded as a peer
                // hangup.
                release();
                onEventMessage(error);
                if (error.equals("registration_failed")) {
                    pressKeyRecord.put(new PressKeyBean(PressKeyBean.Type.hangup, "peer").toJson());
                }
                break;
            // Janus session, attach and plugin failures all release and report through onError.
            case "janus_server_plugin_handle":
            case "janus_server_attach_plugin":
            case "janus_server_create_session":
            case "janus_plugin_callback_json":
            case "janus_server_plugin_message":
            case "janus_server":
                MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        release();
                        tiPhoneCallBacks.onError(error);
                    }
                });
                break;
        }

    }


    @Override
    public void onEventMessage(final String eventMessage) {
        MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // An "accepted" event arms the stats polling; timer ticks before it do nothing.
                if (eventMessage.equals("accepted")) {
                    curSessionAccepted = true;
                }
                tiPhoneCallBacks.onEventMessage(eventMessage);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Forwarded on the UI thread like the other callbacks to TiPhoneCallBacks.
        MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                tiPhoneCallBacks.onDestroy();
            }
        });
    }

    /**
     * Gate for stats polling, set by an "accepted" event and cleared by release.
     */
    private boolean curSessionAccepted = false;

    private long conversationTime = 0;
    /**
     * Created with the instance; release cancels and nulls it, and onSessionCreationSuccess
     * recreates it when null.
     */
    private Timer conversationTimer = new Timer();

    private TimerTask conversationTimerTask = newConversationTimerTask();

    /**
     * The task reads the handler when it runs, not when it is built, so once release clears it a
     * tick posts nothing.
     */
    private TimerTask newConversationTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                Handler handler = conversationHandler;
                if (handler != null) {
                    // Posting message 101 moves the stats request off the timer thread onto the
                    // handler's thread.
                    handler.sendEmptyMessage(101);
                }
            }
        };
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * that thread must have one.
     */
    @SuppressLint("HandlerLeak")
    private Handler conversationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 101:
                    if (curSessionAccepted) {
                        getSdkStat();
                    }
                    break;
            }
        }
    };

    /**
     * Delegates to the plugin callbacks, which exist only after onSessionCreationSuccess.
     */
    public void getSdkStat() {
        janusPluginCallbacks.getSdkStat();
    }

    /**
     * Fires the stats tick at once and then every 5000 ms. Each session gets a fresh task that
     * replaces any earlier one, and a new timer if release has cleared it.
     */
    @Override
    public void onSessionCreationSuccess() {
        // Each session gets new plugin callbacks built with the extension credentials; they are
        // attached before the stats timer starts.
        janusPluginCallbacks = new JanusPluginCallbacks(this,mContext,
                account_user_id,
                account_user_password,
                account_show_name);
        janusServer.Attach(janusPluginCallbacks);
        if (conversationTimerTask != null) {
            conversationTimerTask.cancel();
        }
        if (conversationTimer == null) {
            conversationTimer = new Timer();
        }
        conversationTimerTask = newConversationTimerTask();
        conversationTimer.schedule(conversationTimerTask, 0, 5000);
    }
    /**
     * These getters let JanusServer and the plugin read the call parameters; fields nulled by the
     * chosen overload read as null.
     */
    @Override
    public String getCno(){
        return cno;
    }
    @Override
    public String getCustomerNumber() {
        return customerNumber;
    }
    @Override
    public String getTelX() {
        return telX;
    }
    @Override
    public String getTelA() {
        return telA;
    }
    @Override
    public String getTelB() {
        return telB;
    }
    @Override
    public String getTelTrunk() {
        return telTrunk;
    }
    @Override
    public Map<String, String> getUserField() {
        return userField;
    }
    @Override
    public List<PeerConnection.IceServer> getIceServers() {
        // Needs a session, since janusPluginCallbacks is null before onSessionCreationSuccess.
        return janusPluginCallbacks.getIceServers();
    }
    @Override
    public String getObClid() {
        return obClid;
    }
    @Override
    public String getRequestUId() {
        return requestUId;
    }
    @Override
    public String getSessionId(){
        return curSessionId;
    }

    @Override
    public void reportMessageLog(JSONObject message) {
        // Each reported signalling message is appended to signalRecord and sent later with the
        // operation log.
        signalRecord.put(message);
    }

    @Override
    public void sendMediaInfoMessage(String info) {
        try {
            // info must be a JSON object string; a parse error is logged, and mediaData is still
            // posted with whatever it held.
            JSONObject infoJson = new JSONObject(info);
            // Each counter is copied only when present, so absent ones keep values from an earlier
            // report of the same call.
            if (infoJson.has("reConnectSocketCount")) {
                mediaData.put("reConnectSocketCount", infoJson.getInt("reConnectSocketCount"));
            }
            if (infoJson.has("closeSocketCount")) {
                mediaData.put("closeSocketCount", infoJson.getInt("closeSocketCount"));
            }
            if (infoJson.has("openSocketCount")) {
                mediaData.put("openSocketCount", infoJson.getInt("openSocketCount"));
            }
            if (infoJson.has("mediaStat")) {
                // mediaStat is stored as a string under the key "mediaInfo".
                mediaData.put("mediaInfo", infoJson.getString("mediaStat"));
            }
            if (telB == null) {
                mediaData.put("customerNumber", telX);
            } else {
                mediaData.put("customerNumber", telB);
            }
            mediaData.put("sessionId", curSessionId);
            mediaData.put("netType", TiPhoneNetWorkUtil.getInstance(mContext).GetNetworkType());
        } catch (JSONException e) {
            LogUtils.e("sendMediaInfoMessage: " + e.toString());
        }
        WatchHttpApi.reportWebrtcLog(strPlatformUrl, mediaData.toString(), new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, JSONObject result) {
                if (source != null && source.code() == 200) {
                    LogUtils.i("postSdkLog: " + result.toString());
                } else {
                    if (e != null) {
                        LogUtils.e("postSdkLog: " + e.getMessage());
                    }
                    if (source != null) {
                        LogUtils.e("postSdkLog: " + source.message());
                    }
                }
            }
        });
    }

    @Override
    public void release() {
        // Timer.cancel discards scheduled tasks; the null lets onSessionCreationSuccess create a
        // new timer for the next session.
        if (conversationTimer != null) {
            conversationTimer.cancel();
            conversationTimer = null;
        }
        conversationTimerTask = null;
        // Nulling the handler makes any tick already running post nothing.
        conversationHandler = null;
        curSessionAccepted = false;

        // JanusServer is released last, after local polling has stopped.
        janusServer.release();
    }
}
