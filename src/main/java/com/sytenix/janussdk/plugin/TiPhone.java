/*
 * Logs a call-center agent in over HTTP, keeps the resulting login parameters in shared
 * preferences, opens an incoming-message WebSocket, and places and ends calls through a
 * PhoneMessageHandle, all from one lazily created instance. Login runs loginTiPhone, then
 * authenticate, then either startVerification (finished later by confirmVerificationCode) or
 * startLoginAgent, which saves the record with status LOGIN_OK and connects
 * IncomingWebSocketMessenger. Login and logout results reach the registered
 * TiPhoneManagerCallBacks through the handler field: sendLoginOnNext ends in onNext and
 * sendLoginOnError ends in onError. Calls first reload the saved record through
 * getLoginStatusFromSp, may fetch a number pair over HTTP, then start the notification service and
 * create the handle; hangup undoes both. init must run first, because every preference read,
 * network check, resource lookup and service start goes through mContext.
 */
package com.sytenix.janussdk.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.sytenix.janussdk.JanusNotificationService;
import com.sytenix.janussdk.R;
import com.sytenix.janussdk.bean.LoginResultBean;
import com.sytenix.janussdk.bean.TiPhoneLoginInfoBean;
import com.sytenix.janussdk.enums.ResultCode;
import com.sytenix.janussdk.utils.DeviceUtil;
import com.sytenix.janussdk.utils.LogUtils;
import com.sytenix.janussdk.utils.MainThreadUtil;
import com.sytenix.janussdk.utils.TiPhoneNetWorkUtil;
import com.sytenix.janussdk.utils.TiPhoneSpObjectUtils;
import com.sytenix.janussdk.utils.readFileUtils;
import com.sytenix.janussdk.watch.WatchHttpApi;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private; getInstance creates the one object and init gives it its Context.
 */
public class TiPhone {

    private static final String TAG = "TiPhone";
    /**
     * These four codes serve both as handler message codes and as the status saved in the
     * preference record: 1 marks a finished login, 0 a login waiting on voice verification and -1
     * a logout. 2 is never saved as a status; it only selects the privacy-flag update and the
     * onNext message.
     */
    private static final int LOGIN_EXIT = -1;
    private static final int LOGIN_CHECK = 0;
    private static final int LOGIN_OK = 1;
    private static final int LOGIN_UPDATE = 2;

    // get instance
    private static TiPhone instance;

    private long mNativeContext;

    private String licenseName;
    private String licenseUserKey;
    // 启动参数--平台URL
    private String strPlatformUrl;
    // 启动参数--企业ID
    private String enterpriseId;
    // 启动参数--工号
    private String crmId;
    // 启动参数--坐席密码
    private String crmIdPassword;
    // 启动参数--坐席通道
    private String bindTel;
    // 启动参数--显号
    private String showName;

    // 内部接口参数 分机号
    private String extendNum;
    // 内部接口参数 cnoNum 登录使用
    private String cnoNum;
    // 内部接口参数 enterpriseId + extendNum
    private String userId;
    // 内部接口参数 分机密码
    private String extenPassword;
    // 启动参数 隐私模式
    private boolean isTelExplicit;
    // 启动参数 remoteRTCUrl
    private String wssJanusUrl;
    // 内部接口参数 接口密钥
    private String apiSecret;

    /**
     * {"googEchoCancellation":"1","googAutoGainControl":"1","googHighpassFilter":"1","googNoiseSuppression":"1"}
     */
    private TiPhoneLoginInfoBean.AudioParamsBean audioParamsBean;


    // loginTiPhone 回调
    private TiPhoneManagerCallBacks tiPhoneManagerCallBacks;
    /**
     * Non-null only while a call exists; call creates it lazily, hangup clears it, and
     * checkRepeatCall treats a non-null value as a call in progress.
     */
    private PhoneMessageHandle phoneMessageHandle;

    // 回调监听
    private OnEventListener onEventListener;
    /**
     * Receives the messages, errors and raw WebSocket payloads that startLoginAgent's messenger
     * forwards; it is read at each callback, so it can be set before or after login.
     */
    private IIncomingMessageListener iIncomingMessageListener;
    private Context mContext;

    /**
     * Built and connected on the UI thread in startLoginAgent; stays null until a login completes.
     */
    private IncomingWebSocketMessenger incomingWebSocketMessenger;

    /**
     * The no-argument Handler binds to the Looper of the thread that first builds the instance, so
     * login callbacks run on that thread whatever thread the HTTP callback used. LOGIN_UPDATE goes
     * to onNext and LOGIN_OK goes to onError; any other code is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_UPDATE:
                    if (tiPhoneManagerCallBacks != null) {
                        tiPhoneManagerCallBacks.onNext((LoginResultBean) msg.obj);
                    }
                    break;
                case LOGIN_OK:
                    if (tiPhoneManagerCallBacks != null) {
                        tiPhoneManagerCallBacks.onError((String) msg.obj);
                    }
                    break;
            }
        }
    };
    /**
     * Set when the handle reports an "accepted" event and cleared by hangup.
     */
    private boolean isAcceptedSession = false;
    /**
     * Non-null only between startService and stopService, so stopService knows whether there is
     * anything to stop.
     */
    Intent serviceIntent;

    /**
     * Must be called before login, calls or any preference read, since those all use the Context
     * stored here.
     */
    public static void init(Context context) {
        getInstance().initSDK(context);
    }

    /**
     * The lock is taken only while no instance exists yet; the second null check inside it stops
     * two threads that both saw null from building two objects.
     */
    public static TiPhone getInstance() {
        if (instance == null) {
            synchronized (TiPhone.class) {
                if (instance == null) {
                    instance = new TiPhone();
                }
            }
        }
        return instance;
    }

    private TiPhone() {
    }

    /**
     * The stored Context is used for preferences, network checks, string resources and starting
     * JanusNotificationService.
     */
    private void initSDK(Context context) {
        mContext = context;
        initUri(1);
        DeviceUtil.init(context);
    }

    private void initUri(int flavorIndex) {
        String log = "initUri: " + wssJanusUrl;
    }

    /**
     * create handle
     */
    private void createHandle() {
        // The handle copies the login fields as they are at this moment (Janus URL, userId,
        // extension password, display name, secret, platform URL, password, audio params), so they
        // must already be filled by a login or by initParamsFormSp.
        phoneMessageHandle = new PhoneMessageHandle(new TiPhoneCallBacks() {
            @Override
            public void onDestroy() {
                // hangup clears phoneMessageHandle and stops the service before listeners hear of
                // the end, so a listener may start a new call at once.
                hangup();
                if (instance.onEventListener != null) {
                    instance.onEventListener.onDestroy();
                }
            }

            @Override
            public void onError(String s) {
                hangup();
                if (instance.onEventListener != null) {
                    instance.onEventListener.onError(s);
                }
            }

            @Override
            public void onEventMessage(String s) {
                if (instance.onEventListener == null) {
                    return;
                }
                instance.onEventListener.onEventChange(s, "");
            }

            // Every params event goes to the listener first; three names also change state here:
            // media stats are sent back through the handle, "accepted" marks the session as
            // answered, and "createdSession" stores the session id on the handle.
            @Override
            public void onParamsMessage(String name, String de) {
                if (instance.onEventListener != null) {
                    instance.onEventListener.onEventChange(name, de);
                }
                if (name.equals("mediaStatInfo")) {
                    LogUtils.i("onParamsMessage: " );
                    phoneMessageHandle.sendMediaInfoMessage(de);
                }
                if (name.equals("accepted")) {
                    isAcceptedSession = true;
                }
                if (name.equals("createdSession")) {
                    phoneMessageHandle.setCurSessionId(de);
                }
            }
        }, mContext, wssJanusUrl, userId, extenPassword,
                showName, apiSecret, strPlatformUrl, crmIdPassword,
                audioParamsBean);
    }

    private native void native_setup(Object tiPhoneThis);

    private native void native_finalize();

    private native String getGateWayUrl(int flavorIndex);

    /**
     * Receives the three fields parsed by setSDKLisence together with the user key.
     */
    private native void checkLisence(String appId, String encryptedLicense, String signature, String licenseUserKey);

    private static native void native_init();

    public TiPhoneLoginInfoBean.AudioParamsBean getAudioParamsBean() {
        return audioParamsBean;
    }

    public String getStrPlatformUrl() {
        return strPlatformUrl;
    }

    /**
     * 设置日志
     * @param debug 设置日志开关
     */
    public void setDebug(boolean debug) {
        if (phoneMessageHandle != null) {
            phoneMessageHandle.setDebug(debug);
        }
    }

    /**
     * Runs native_finalize after the superclass finalization whenever the runtime finalizes this
     * object.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        native_finalize();
    }

    /**
     * 设置license
     * @param context Application
     */
    public synchronized void setSDKLisence(Context context, String lisenceName, String userKey) {
        // Reads the license file named by lisenceName through readFileUtils, parses it as JSON and
        // needs appId, encryptedLicense and signature. Each missing key, and any JSON parse
        // failure, is raised as a RuntimeException rather than sent to a callback. With a valid
        // file, checking continues in checkLisence.
        if (context == null)
            throw new RuntimeException("TiPhone设置证书需要Context");
        this.licenseName = lisenceName;
        this.licenseUserKey = userKey;
        if (licenseName.isEmpty() || licenseUserKey.isEmpty())
            throw new RuntimeException("TiPhone设置证书需要lisenceName和UserKey");
        String lisence = readFileUtils.getJson(licenseName, context);
        try {
            JSONObject jsonObject = new JSONObject(lisence);
            // optString with a null fallback returns null only when the key is missing, which is
            // what the checks below test.
            String appid = jsonObject.optString("appId", null);
            if (appid == null)
                throw new RuntimeException("TiPhone证书格式不正确");
            String encryptedLicense = jsonObject.optString("encryptedLicense", null);
            if (encryptedLicense == null)
                throw new RuntimeException("TiPhone证书格式不正确");
            String signature = jsonObject.optString("signature", null);
            if (signature == null)
                throw new RuntimeException("TiPhone证书格式不正确");
            checkLisence(appid, encryptedLicense, signature, licenseUserKey);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("TiPhone证书格式不正确");
        }
    }

    public void loginTiPhone(String p_strPlatformUrl, String p_enterpriseId, String p_crmId, String p_crmIdPassword,
                             String p_bindTel, String p_showName, boolean isTelExplicit,
                             TiPhoneManagerCallBacks mCallBacks) {

        // getLoginStatusFromSp also loads the saved record into the fields. A rejection here goes
        // to the callbacks registered earlier, if any, because mCallBacks is stored only further
        // down.
        if (getLoginStatusFromSp()) {
            sendLoginOnError("禁止重复登录");
            return;
        }

        strPlatformUrl = p_strPlatformUrl;
        enterpriseId = p_enterpriseId;
        crmId = p_crmId;
        crmIdPassword = p_crmIdPassword;
        bindTel = p_bindTel;
        showName = p_showName;
        this.isTelExplicit = isTelExplicit;
        this.tiPhoneManagerCallBacks = mCallBacks;

        // A null password ends the attempt without any callback.
        if (crmIdPassword == null) return;

        // The main-thread helper must be running before authenticate, because startLoginAgent
        // later posts the WebSocket setup to it.
        MainThreadUtil.getInstance().startMainHandler();
        authenticate();
    }

    /**
     * Posts the result instead of calling the listener directly, so onNext runs on the handler's
     * thread.
     */
    private void sendLoginOnNext(Object obj) {
        Message message = Message.obtain();
        message.what = LOGIN_UPDATE;
        message.obj = obj;
        handler.sendMessage(message);
    }

    private void sendLoginOnError(Object obj) {
        Message message = Message.obtain();
        // LOGIN_OK is the code the handler maps to onError.
        message.what = LOGIN_OK;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Checks the network first, then calls the authenticate endpoint. On result "0" it fills the
     * extension fields from data and either saves the record with status 0 and asks for voice
     * verification, or goes straight to startLoginAgent. A non-zero result reports the server's
     * description through onNext. A missing key in the response raises JSONException and is
     * reported as AUTHENTICATE_ERROR.
     */
    private void authenticate() {
        if (!TiPhoneNetWorkUtil.isNetworkConnected(mContext)) {
            sendLoginOnNext(new LoginResultBean(ResultCode.NET_ERROR.getCode(), ResultCode.NET_ERROR.getMsg()));
            return;
        }
        WatchHttpApi.authenticate(strPlatformUrl, enterpriseId, crmId, crmIdPassword, bindTel, new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse asyncHttpResponse, JSONObject jsonObject) {
                try {
                    // A null body with an exception is a transport failure and goes to onError
                    // with the exception text; a null body without one is reported through onNext
                    // as an authentication error.
                    if (jsonObject == null) {
                        int errorCode = ResultCode.AUTHENTICATE_ERROR.getCode();
                        String msg = ResultCode.AUTHENTICATE_ERROR.getMsg();
                        if (e != null) {
                            sendLoginOnError(msg + '\n' + e.getMessage());
                        } else {
                            sendLoginOnNext(new LoginResultBean(errorCode, msg));
                        }
                        return;
                    }
                    LogUtils.i("onCompleted: " + jsonObject.toString());
                    if (jsonObject.getString("result").equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        // An empty extension stops login here, so nothing is saved to preferences.
                        if (data.getString("exten").isEmpty()) {
                            // 分机号没有
                            sendLoginOnNext(new LoginResultBean(ResultCode.AUTHENTICATE_NO_EXTENSION_ERROR.getCode(), ResultCode.AUTHENTICATE_NO_EXTENSION_ERROR.getMsg()));
                            return;
                        }

                        extendNum = data.getString("exten");
                        cnoNum = data.getString("cno");
                        // Plain string concatenation: enterprise "100" and extension "2001" give
                        // userId "1002001".
                        userId = enterpriseId + extendNum;
                        extenPassword = data.getString("extenPassword");
                        apiSecret = data.getString("secretKey");
                        wssJanusUrl = getWssUrl(data);

                        if (data.has("audioParams")) {
                            saveAudioParams(data.getJSONObject("audioParams"));
                        } else {
                            // Cleared so that audio params from an earlier login are not saved
                            // with this one.
                            audioParamsBean = null;
                        }

                        // The record is saved before verification starts because
                        // startConfirmVerificationCode reloads every field from it; without the
                        // save the confirmation step would fail with PARAMS_VERIFICATION_ERROR.
                        if (data.getString("isTelVerify").equals("1")) {
                            // 更新状态 -- 在语音验证的时候需要 设置为0验证
                            updateParamsToSp(LOGIN_CHECK);
                            startVerification();
                        } else {
                            startLoginAgent(jsonObject);
                        }
                    } else {
                        sendLoginOnNext(new LoginResultBean(ResultCode.AUTHENTICATE_ERROR.getCode(),
                                jsonObject.getString("description")));
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    sendLoginOnNext(new LoginResultBean(ResultCode.AUTHENTICATE_ERROR.getCode(), ResultCode.AUTHENTICATE_ERROR.getMsg()));
                }
            }
        });
    }


    /**
     * Returns null when webrtcSips is absent, empty, or the chosen entry has no url, because the
     * JSONException is caught.
     */
    private String getWssUrl(JSONObject data) {
        // 随机wss Url
        try {
            if (!data.has("webrtcSips")) return null;
            JSONArray webrtcSipsArr = data.getJSONArray("webrtcSips");
            if (webrtcSipsArr.length() > 0) {
                // Math.random is in [0,1), so the index runs from 0 to length-1; with 3 entries
                // and a draw of 0.7 it is floor(2.1) = 2.
                int num = (int) Math.floor(Math.random() * webrtcSipsArr.length());
                JSONObject webrtcSipsJSON = webrtcSipsArr.getJSONObject(num);
                return webrtcSipsJSON.getString("url");
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return null;
    }


    /**
     * 申请固定开始语音证明
     */
    private void startVerification() {
        if (!TiPhoneNetWorkUtil.isNetworkConnected(mContext)) {
            sendLoginOnNext(new LoginResultBean(ResultCode.NET_ERROR.getCode(), ResultCode.NET_ERROR.getMsg()));
            return;
        }
        WatchHttpApi.verification(strPlatformUrl, enterpriseId, crmId, crmIdPassword, cnoNum, bindTel, new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse asyncHttpResponse, JSONObject jsonObject) {
                try {
                    if (jsonObject == null) {
                        int errorCode = ResultCode.AUTHENTICATE_GET_VOICE_VERIFICATION_ERROR.getCode();
                        String msg = ResultCode.AUTHENTICATE_GET_VOICE_VERIFICATION_ERROR.getMsg();
                        if (e != null) {
                            sendLoginOnError(msg + '\n' + e.getMessage());
                        } else {
                            sendLoginOnNext(new LoginResultBean(errorCode, msg));
                        }
                        return;
                    }
                    if (jsonObject.getString("result").equals("0")) {
                        sendLoginOnNext(new LoginResultBean(ResultCode.AUTHENTICATE_NEED_VOICE_VERIFICATION.getCode(), ResultCode.AUTHENTICATE_NEED_VOICE_VERIFICATION.getMsg()));
                    } else {
                        sendLoginOnNext(new LoginResultBean(ResultCode.AUTHENTICATE_GET_VOICE_VERIFICATION_ERROR.getCode(), jsonObject.getString("description")));
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    sendLoginOnNext(new LoginResultBean(ResultCode.AUTHENTICATE_GET_VOICE_VERIFICATION_ERROR.getCode(), ResultCode.AUTHENTICATE_GET_VOICE_VERIFICATION_ERROR.getMsg()));
                }
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param verificationCode 验证码
     */
    public void confirmVerificationCode(String verificationCode) {
        if (verificationCode != null) {
            startConfirmVerificationCode(verificationCode);
        }
    }

    /**
     * 验证验证码
     *
     * @param verificationCode 验证码
     */
    private void startConfirmVerificationCode(String verificationCode) {
        if (!initParamsFormSp()) {
            // 未获取到参数
            sendLoginOnNext(new LoginResultBean(ResultCode.PARAMS_VERIFICATION_ERROR.getCode(), ResultCode.PARAMS_VERIFICATION_ERROR.getMsg()));
            return;
        }

        WatchHttpApi.confirmed(strPlatformUrl, enterpriseId, crmId, crmIdPassword,
                cnoNum, bindTel, verificationCode,
                new AsyncHttpClient.JSONObjectCallback() {
                    @Override
                    public void onCompleted(Exception e, AsyncHttpResponse asyncHttpResponse, JSONObject jsonObject) {
                        try {
                            if (jsonObject == null) {
                                int errorCode = ResultCode.AUTHENTICATE_VOICE_VERIFICATION.getCode();
                                String msg = ResultCode.AUTHENTICATE_VOICE_VERIFICATION.getMsg();
                                if (e != null) {
                                    sendLoginOnError(msg + '\n' + e.getMessage());
                                } else {
                                    sendLoginOnNext(new LoginResultBean(errorCode, msg));
                                }
                                return;
                            }
                            String result = jsonObject.getString("result");
                            if (result.equals("0")) {
                                startLoginAgent(jsonObject);
                            } else {
                                sendLoginOnNext(new LoginResultBean(ResultCode.AUTHENTICATE_VOICE_VERIFICATION.getCode(), jsonObject.getString("description")));
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            sendLoginOnNext(new LoginResultBean(ResultCode.AUTHENTICATE_VOICE_VERIFICATION.getCode(), ResultCode.AUTHENTICATE_VOICE_VERIFICATION.getMsg()));
                        }
                    }
                });
    }

    /**
     * 更新参数
     */
    private boolean updateParamsToSp(int isLogin) {
        // 1.从sp获取参数
        TiPhoneSpObjectUtils spInstance = new TiPhoneSpObjectUtils(mContext);

        switch (isLogin) {
            case LOGIN_EXIT:
                // 保存状态
                TiPhoneLoginInfoBean spParams = spInstance.getObject("TiPhoneSpParams", TiPhoneLoginInfoBean.class);
                if (spParams != null) {
                    // 发现有保存的变量
                    spParams.setStatus(isLogin);
                    return spInstance.setObject("TiPhoneSpParams", spParams);
                }
                break;
            case LOGIN_UPDATE:
                // 发现有保存的变量
                spParams = spInstance.getObject("TiPhoneSpParams", TiPhoneLoginInfoBean.class);
                if (spParams != null) {
                    spParams.setTelExplicit(isTelExplicit);
                    return spInstance.setObject("TiPhoneSpParams", spParams);
                }
                break;
            case LOGIN_CHECK:
            case LOGIN_OK:
                // 未保存的变量
                TiPhoneLoginInfoBean temp = new TiPhoneLoginInfoBean(isLogin,
                        strPlatformUrl,
                        enterpriseId, crmId, crmIdPassword,
                        bindTel, showName,
                        isTelExplicit, wssJanusUrl,
                        extendNum,
                        extenPassword, cnoNum, apiSecret, userId);

                // Left unset when there are no audio params, so the saved record then carries
                // none.
                if (audioParamsBean != null) {
                    temp.setAudioParams(audioParamsBean);
                }
                return spInstance.setObject("TiPhoneSpParams", temp);
            default:
                break;
        }
        return false;
    }

    /**
     * 启动服务
     */
    private synchronized void startService() {
        serviceIntent = new Intent(mContext, JanusNotificationService.class);
        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startService(serviceIntent);
    }

    /**
     * 停止服务
     */
    private synchronized void stopService() {
        if (serviceIntent != null) {
            mContext.stopService(serviceIntent);
            serviceIntent = null;
        }
    }


    /**
     * 启动坐席登录
     *
     * @param jsonObject 接口返回数据
     */
    private void startLoginAgent(JSONObject jsonObject) {
        if (!TiPhoneNetWorkUtil.isNetworkConnected(mContext)) {
            sendLoginOnNext(new LoginResultBean(ResultCode.NET_ERROR.getCode(), ResultCode.NET_ERROR.getMsg()));
            return;
        }
        parsParams(jsonObject);
        updateParamsToSp(LOGIN_OK);
        sendLoginOnNext(new LoginResultBean(ResultCode.SUCCESS.getCode(), "登录成功", cnoNum));
        // 连接 websocket 并处理
        JSONObject data = null;
        try {
            data = jsonObject.getJSONObject("data");
            String cookieValue = data.getString("cookieValue");
            String cookieName = data.getString("cookieName");
            // The cookie value is added to the server's WebSocket address as a token query
            // parameter.
            final String websocketUrl = data.getString("websocketUrl") + "?token=" + cookieValue;

            // The messenger is built and connected on the main thread through the helper that
            // loginTiPhone started.
            MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    incomingWebSocketMessenger = new IncomingWebSocketMessenger(mContext, websocketUrl, new IIncomingMessageListener() {
                        @Override
                        public void onMessage(String message) {
                            if (iIncomingMessageListener != null) {
                                iIncomingMessageListener.onMessage(message);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // Only errors whose text starts with "web client connect error" are
                            // also reported as login errors; the listener receives every error.
                            if (error != null
                                    && error.startsWith("web client connect error")) {
                                // 发送失败
                                sendLoginOnError(ResultCode.LOGIN_ERROR.getMsg());
                            }
                            if (iIncomingMessageListener != null) {
                                iIncomingMessageListener.onError(error);
                            }
                        }

                        @Override
                        public void onWebSocketMessage(String jsonObject) {
                            if (iIncomingMessageListener != null) {
                                iIncomingMessageListener.onWebSocketMessage(jsonObject);
                            }
                        }
                    }, enterpriseId, cnoNum, bindTel, cookieName, cookieValue);

                    incomingWebSocketMessenger.connect();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            sendLoginOnError(ResultCode.LOGIN_ERROR.getMsg());
        }
    }

    /**
     * WebSocket 登出
     */
    public void logoutWebSocket() {
        if (incomingWebSocketMessenger != null) {
            incomingWebSocketMessenger.logoutWebSocket();
        }
    }

    /**
     * 保存状态标识
     *
     * @param jsonObject 音频参数
     */
    private void saveAudioParams(JSONObject jsonObject) {
        try {
            LogUtils.i("saveAudioParams: " + jsonObject.toString());
            String googEchoCancellation = jsonObject.getString("googEchoCancellation");
            String googAutoGainControl = jsonObject.getString("googAutoGainControl");
            String googHighpassFilter = jsonObject.getString("googHighpassFilter");
            String googNoiseSuppression = jsonObject.getString("googNoiseSuppression");

            audioParamsBean = new TiPhoneLoginInfoBean.AudioParamsBean();
            audioParamsBean.setGoogAutoGainControl(googAutoGainControl);
            audioParamsBean.setGoogEchoCancellation(googEchoCancellation);
            audioParamsBean.setGoogHighpassFilter(googHighpassFilter);
            audioParamsBean.setGoogNoiseSuppression(googNoiseSuppression);
        } catch (JSONException jsonException) {
            LogUtils.e("saveAudioParams: " + jsonException.toString());
        }
    }

    /**
     * 开始登出
     *
     * @param mCallBacks 登出回调
     */
    public void loginOutTiPhone(TiPhoneManagerCallBacks mCallBacks) {
        if (!initParamsFormSp()) {
            sendLoginOnError(mContext.getResources().getString(R.string.init_params_error));
            return;
        }
        if (mCallBacks == null) {
            sendLoginOnError(mContext.getResources().getString(R.string.init_params_error));
        } else {
            this.tiPhoneManagerCallBacks = mCallBacks;
        }
        loginOutAgent();
    }

    /**
     * 登出坐席
     */
    private void loginOutAgent() {
        // The three literal 1 arguments are passed to the logout endpoint unchanged.
        WatchHttpApi.logoutAgent(strPlatformUrl, enterpriseId, crmId, crmIdPassword,
                cnoNum, 1, 1, 1, new AsyncHttpClient.JSONObjectCallback() {
                    @Override
                    public void onCompleted(Exception e, AsyncHttpResponse asyncHttpResponse, JSONObject jsonObject) {
                        try {
                            if (jsonObject == null) {
                                int errorCode = ResultCode.LOGIN_EXIT_ERROR.getCode();
                                String msg = ResultCode.LOGIN_EXIT_ERROR.getMsg();
                                if (e != null) {
                                    sendLoginOnError(msg + '\n' + e.getMessage());
                                } else {
                                    sendLoginOnNext(new LoginResultBean(errorCode, msg));
                                }
                                return;
                            }
                            LogUtils.i("onCompleted: " + jsonObject.toString());
                            // Success only marks the saved record with status -1, which keeps its
                            // other fields; the WebSocket stays open until logoutWebSocket is
                            // called.
                            if (jsonObject.getString("result").equals("0")) {
                                updateParamsToSp(LOGIN_EXIT);
                                sendLoginOnNext(new LoginResultBean(ResultCode.SUCCESS.getCode(), ResultCode.SUCCESS.getMsg()));
                            } else {
                                sendLoginOnNext(new LoginResultBean(ResultCode.LOGIN_EXIT_ERROR.getCode(), jsonObject.getString("description")));
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            sendLoginOnNext(new LoginResultBean(ResultCode.LOGIN_EXIT_ERROR.getCode(), ResultCode.LOGIN_EXIT_ERROR.getMsg()));
                        }
                    }
                });
    }

    /**
     * 获取登录状态
     */
    public boolean getLoginStatusFromSp() {
        TiPhoneSpObjectUtils tiPhoneSpObjectUtils = new TiPhoneSpObjectUtils(mContext);
        TiPhoneLoginInfoBean spp = tiPhoneSpObjectUtils.getObject("TiPhoneSpParams", TiPhoneLoginInfoBean.class);
        if (spp == null) return false;
        initParamsFormSp();
        return spp.getStatus() == 1;
    }


    /**
     * 发送DTMF
     */
    public void sendDTMF(String tones, int duration, int gap) {
        if (phoneMessageHandle != null) {
            phoneMessageHandle.insertDtmf(tones, duration, gap);
        }
    }

    /**
     * 本地静音
     */
    public void setMicrophoneMute(boolean muted) {
        if (phoneMessageHandle != null) {
            phoneMessageHandle.setMicrophoneMute(muted);
        }
    }

    /**
     * 外放声音开关
     */
    public void setEnableSpeakerphone(boolean enablePhoneSpeaker) {
        if (phoneMessageHandle != null) {
            phoneMessageHandle.setEnableSpeakerphone(enablePhoneSpeaker);
        }
    }

    /**
     * 获取当前音频输出实际状态
     */
    public boolean isSpeakerphoneEnabled() {
        if (phoneMessageHandle != null) {
            return phoneMessageHandle.isSpeakerphoneEnabled();
        }
        return false;
    }

    /**
     * The listener is also given to TiPhoneEventHandler, the handler that postStreamingEvent sends
     * its messages to.
     */
    public void setOnEventListener(OnEventListener mOnEventListener) {
        MainThreadUtil.getInstance().startMainHandler();
        TiPhoneEventHandler.getInst().setEventListener(mOnEventListener);
        this.onEventListener = mOnEventListener;
    }

    public void setIncomingMessageListener(Context context, IIncomingMessageListener mIncomingMessageListener) {
        iIncomingMessageListener = mIncomingMessageListener;
    }

    /**
     * 使用sp历史记录初始化登录变量
     */
    private boolean initParamsFormSp() {
        // 1.从sp获取参数
        TiPhoneSpObjectUtils spInstance = new TiPhoneSpObjectUtils(mContext);
        // 2.判断
        TiPhoneLoginInfoBean spParams =
                spInstance.getObject("TiPhoneSpParams", TiPhoneLoginInfoBean.class);
        if (spParams != null) {
            strPlatformUrl = spParams.getStrPlatformUrl();
            enterpriseId = spParams.getEnterpriseId();
            crmId = spParams.getCrmId();
            crmIdPassword = spParams.getCrmIdPassword();
            bindTel = spParams.getBindTel();
            showName = spParams.getShowName();
            isTelExplicit = spParams.isTelExplicit();
            // 历史记录参数
            extendNum = spParams.getExtendNum();
            cnoNum = spParams.getCnoNum();
            // 变量组建
            userId = enterpriseId + extendNum;
            extenPassword = spParams.getExtenPassword();
            apiSecret = spParams.getApiSecret();
            wssJanusUrl = spParams.getWssJanusUrl();
            audioParamsBean = spParams.getAudioParams();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置隐私模式
     */
    public boolean setTelExplicit(boolean isExplicit) {
        isTelExplicit = isExplicit;
        return updateParamsToSp(LOGIN_UPDATE);
    }

    /**
     * Fields are assigned in order, so a missing key stops partway: earlier fields keep the new
     * values and later ones keep the values from authenticate; the error is only logged.
     * enterpriseId is replaced by the server's value here.
     */
    private void parsParams(JSONObject jsonObject) {
        try {
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                apiSecret = data.getString("secretKey");
                cnoNum = data.getString("cno");
                extendNum = data.getString("exten");
                enterpriseId = data.getString("enterpriseId");
                extenPassword = data.getString("extenPassword");
                apiSecret = data.getString("secretKey");

                JSONArray webrtcSipsArr = data.getJSONArray("webrtcSips");
                // With an empty array the index is 0 and getJSONObject throws, so the URL chosen
                // by getWssUrl is kept.
                int num = (int) Math.floor(Math.random() * webrtcSipsArr.length());
                JSONObject webrtcSipsJSON = webrtcSipsArr.getJSONObject(num);
                wssJanusUrl = webrtcSipsJSON.getString("url");
            }
        } catch (Exception e) {
            LogUtils.e("parsParams: " + e.toString());
        }
    }

    /**
     * 外呼
     * @param callee 拨打号码
     * @param tel 接通号码
     * @param outboundId 外呼ID
     * @param userField 自定义值
     */
    public synchronized void call(String callee, String tel, String outboundId, Map<String, String> userField) {
        if (!getLoginStatusFromSp()) {
            if (instance.onEventListener != null) {
                instance.onEventListener.onError(mContext.getResources().getString(R.string.init_login_params_error));
            }
            return;
        }
        if (isTelExplicit) {
            // 根据API 获取tel
            getXPhoneNumber(callee, outboundId, userField);
            return;
        }
        call(this.cnoNum, tel, callee, outboundId, userField);
    }

    /**
     * 检测重复拨打
     */
    private boolean checkRepeatCall() {
        if (phoneMessageHandle != null ) {
            if (instance.onEventListener != null) {
                instance.onEventListener.onEventChange("repeatCall", "拨打未结束，不能再次拨打");
            }
            return true;
        }
        return false;
    }

    /**
     * The order matters: reject a repeat, start the notification service, create the handle from
     * the current fields, then dial.
     */
    private synchronized void call(String cnoNum, String tel, String callee,
                                   String outboundId, Map<String, String> userField) {
        if (checkRepeatCall()) {
            return;
        }

        startService();

        if (phoneMessageHandle == null) {
            createHandle();
        }
        if (phoneMessageHandle != null) {
            phoneMessageHandle.call(cnoNum, tel, callee, outboundId, userField);
        }
    }

	/**
	 * Same as the overload above, but also passes the security number returned by the privacy-mode
	 * lookup.
	 */
	private synchronized void call(String cnoNum, String tel, String securityTel, String callee,
			String outboundId, Map<String, String> userField) {
		if (checkRepeatCall()) {
			return;
		}

		startService();

		if (phoneMessageHandle == null) {
			createHandle();
		}
		if (phoneMessageHandle != null) {
			phoneMessageHandle.call(cnoNum, tel, securityTel, callee, outboundId, userField);
		}
	}

	/**
	 * 获取小号
	 * @param callee 被叫号码
	 * @param outboudId 外呼ID
	 * @param userField 自定义值
	 */
	private void getXPhoneNumber(String callee, String outboudId, Map<String, String> userField) {
		WatchHttpApi.getXPhoneNumber(strPlatformUrl, callee, enterpriseId, crmId, crmIdPassword, new AsyncHttpClient.JSONObjectCallback() {
					@Override
					public void onCompleted(Exception e, AsyncHttpResponse asyncHttpResponse, JSONObject jsonObject) {
						try {
							if (e != null || jsonObject == null) {
								if (instance.onEventListener != null) {
									instance.onEventListener.onEventChange("callGetAXBError", e != null ? e.toString()
											: mContext.getResources().getString(R.string.call_get_axb_error));
								}
								return;
							}
							if (jsonObject.getString("result").equals("0")) {
								JSONObject data = jsonObject.getJSONObject("data");
								final String telA = data.has("telA") ? data.getString("telA") : "";
								final String telX = data.has("telX") ? data.getString("telX") : "";

								MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
									@Override
									public void run() {
										call(cnoNum, telA, telX, callee, outboudId, userField);
									}
								});
							} else {
								if (instance.onEventListener != null) {
									instance.onEventListener.onEventChange("callGetAXBError", jsonObject.getString("description"));
								}
							}
						} catch (JSONException jsonException) {
							if (instance.onEventListener != null) {
								instance.onEventListener.onEventChange("callGetAXBError",
										mContext.getResources().getString(R.string.call_get_axb_error));
							}
							jsonException.printStackTrace();
						}
					}
				});
	}

    /**
     * Ignored when there is no call.
     */
    public void setSessionId(String newSessionId) {
        if (phoneMessageHandle != null) {
            phoneMessageHandle.setCurSessionId(newSessionId);
        }
    }

    /**
     * 挂机
     */
    public synchronized void hangup() {
        stopService();
        if (phoneMessageHandle != null) {
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                // Captured into the runnable before the field is nulled below, so the background
                // hangup still reaches the old handle.
                private PhoneMessageHandle handle = phoneMessageHandle;

                @Override
                public void run() {
                    this.handle.hangup();
                }
            });
            phoneMessageHandle = null;
            isAcceptedSession = false;
        }
    }

    private boolean getSessionStatus() {
        return isAcceptedSession;
    }

	/**
	 * native 层事件回调，转发到事件处理器
	 */
    private static void postEventFromNative(Object weakThiz, int what, long encryptedSDP) {
        TiPhone tiPhone = (TiPhone) ((WeakReference) weakThiz).get();
        if (tiPhone == null) {
            return;
        }
		tiPhone.postStreamingEvent(what, encryptedSDP);
    }

    /**
     * Splits the 64-bit value across the two int arguments: arg1 holds the high 32 bits and arg2
     * the low 32 bits. For 0x0000000500000007, arg1 is 5 and arg2 is 7. It can be rebuilt as
     * ((long) arg1 << 32) | (arg2 & 0xFFFFFFFFL). The message carries this instance as obj.
     */
    private void postStreamingEvent(int what, long encryptedSDP) {
        Handler handler = TiPhoneEventHandler.getInst();
        Message msg = handler.obtainMessage(what, this);
        msg.arg1 = (int) (encryptedSDP >> 32);
        msg.arg2 = (int) encryptedSDP;
        handler.sendMessage(msg);
    }

}
