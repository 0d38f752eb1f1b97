package com.sytenix.janussdk;

import android.content.Context;
import android.media.AudioManager;

import com.sytenix.janussdk.bean.TiPhoneLoginInfoBean;
import com.sytenix.janussdk.plugin.IJanusPluginCallbacks;
import com.sytenix.janussdk.plugin.IPhoneMessageHandleCallbacks;
import com.sytenix.janussdk.plugin.TiPhoneCallBacks;
import com.sytenix.janussdk.transaction.IPluginHandleSendMessageCallbacks;
import com.sytenix.janussdk.utils.LogUtils;
import com.sytenix.janussdk.utils.MainThreadUtil;

import java.math.BigInteger;
import java.net.URI;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

/**
 * 功能描述:
 * janus 网关客户端：经 WebSocket（janus-protocol）建会话、保活、挂载插件、收发插件消息与 trickle 候选，
 * 把插件事件交给对应的 JanusPluginHandle，把连接错误交给通话句柄。
 */
public class JanusServer {

    private static final long KEEP_ALIVE_MS = 25 * 1000;

    private final IPhoneMessageHandleCallbacks gatewayObserver;
    private final String serverUri;
    private final TiPhoneLoginInfoBean.AudioParamsBean audioParamsBean;
    private final TiPhoneCallBacks tiPhoneCallBacks;
    private final Map<BigInteger, JanusPluginHandle> attachedPlugins = new ConcurrentHashMap<>();
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private JWebSocketClient client;
    private BigInteger sessionId;
    private Context context;
    private EglBase eglBase;
    private AudioManager audioManager;
    private Timer keepAliveTimer;
    /** 1 正常, -1 媒体连接断开待 IceRestart */
    private volatile int reIceStatus = 0;
    private int openSocketCount = 0;
    private int closeSocketCount = 0;

    /** 一个等待应答的请求 */
    private static class Transaction {
        final TransactionType type;
        final IJanusPluginCallbacks plugin;
        final IPluginHandleSendMessageCallbacks message;

        Transaction(TransactionType type, IJanusPluginCallbacks plugin, IPluginHandleSendMessageCallbacks message) {
            this.type = type;
            this.plugin = plugin;
            this.message = message;
        }
    }

    public JanusServer(IPhoneMessageHandleCallbacks gatewayObserver, String serverUri,
                       TiPhoneLoginInfoBean.AudioParamsBean audioParamsBean, TiPhoneCallBacks tiPhoneCallBacks) {
        this.gatewayObserver = gatewayObserver;
        this.serverUri = serverUri;
        this.audioParamsBean = audioParamsBean;
        this.tiPhoneCallBacks = tiPhoneCallBacks;
    }

    public void initializeMediaContext(Context context, EglBase eglBase) {
        this.context = context;
        this.eglBase = eglBase;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                .createInitializationOptions());
    }

    // ---------------------------------------------------------------- 连接与会话

    public void connect() {
        if (serverUri == null || serverUri.isEmpty()) {
            gatewayObserver.onCallbackError("web_socket", "janus url is empty");
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Sec-WebSocket-Protocol", "janus-protocol");
        client = new JWebSocketClient(URI.create(serverUri), headers) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                super.onOpen(handshake);
                openSocketCount++;
                createSession();
            }

            @Override
            public void onMessage(String message) {
                receive(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                if (client != this) {
                    // 已由 release 关闭
                    return;
                }
                stopKeepAlive();
                if (code == CloseFrame.NEVER_CONNECTED) {
                    gatewayObserver.onCallbackError("web_socket", reason);
                } else {
                    closeSocketCount++;
                    gatewayObserver.onCallbackError("web_socket_close", reason);
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                gatewayObserver.onCallbackError("web_socket_error_report", errorRecord(String.valueOf(ex)).toString());
            }
        };
        client.connect();
    }

    private void createSession() {
        JSONObject request = new JSONObject();
        try {
            request.put("janus", JanusMessageType.create.name());
            send(request, new Transaction(TransactionType.create, null, null));
        } catch (JSONException e) {
            gatewayObserver.onCallbackError("janus_server_create_session", e.getMessage());
        }
    }

    /**
     * 会话建立后挂载插件，成功时以新句柄回调 callbacks.success
     */
    public void Attach(IJanusPluginCallbacks callbacks) {
        JSONObject request = new JSONObject();
        try {
            request.put("janus", JanusMessageType.attach.name());
            request.put("plugin", callbacks.getPlugin().toString());
            request.put("session_id", sessionId);
            send(request, new Transaction(TransactionType.attach, callbacks, null));
        } catch (JSONException e) {
            callbacks.onCallbackError("janus_server_attach_plugin", e.getMessage());
        }
    }

    /**
     * 发给插件的消息："message" 作为请求体，其余顶层字段（jsep 等）原样带上
     */
    public void sendMessage(TransactionType type, BigInteger handleId,
                            IPluginHandleSendMessageCallbacks callbacks, JanusSupportedPluginPackages plugin) {
        JSONObject request = new JSONObject();
        try {
            JSONObject message = callbacks.getMessage();
            Iterator<String> keys = message.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                request.put("message".equals(key) ? "body" : key, message.get(key));
            }
            request.put("janus", JanusMessageType.message.name());
            request.put("session_id", sessionId);
            request.put("handle_id", handleId);
            send(request, new Transaction(type, null, callbacks));
        } catch (JSONException e) {
            callbacks.onCallbackError("janus_server_plugin_message", e.getMessage());
        }
    }

    /**
     * 不等应答的句柄消息（trickle、hangup 等），body 的字段放在顶层
     */
    public void sendMessage(JSONObject body, JanusMessageType type, BigInteger handleId) {
        try {
            JSONObject request = new JSONObject(body.toString());
            request.put("janus", type.name());
            request.put("session_id", sessionId);
            request.put("handle_id", handleId);
            send(request, null);
        } catch (JSONException e) {
            gatewayObserver.onCallbackError("janus_server", e.getMessage());
        }
    }

    private void send(JSONObject request, Transaction transaction) throws JSONException {
        String id = new BigInteger(64, random).toString(16);
        request.put("transaction", id);
        if (transaction != null) {
            transactions.put(id, transaction);
        }
        JSONObject record = new JSONObject();
        record.put("janus", request.optString("janus"));
        record.put("transaction", id);
        record.put("time", System.currentTimeMillis());
        JSONObject body = request.optJSONObject("body");
        if (body != null) {
            record.put("request", body.optString("request"));
        }
        gatewayObserver.reportMessageLog(record);

        JWebSocketClient socket = client;
        if (socket != null && socket.isOpen()) {
            socket.send(request.toString());
        } else {
            transactions.remove(id);
            gatewayObserver.onCallbackError("web_socket_error_report", errorRecord("socket not open: " + record).toString());
        }
    }

    private JSONObject errorRecord(String message) {
        JSONObject record = new JSONObject();
        try {
            record.put("time", System.currentTimeMillis());
            record.put("message", message);
        } catch (JSONException ignored) {
        }
        return record;
    }

    // ---------------------------------------------------------------- 接收

    private void receive(String text) {
        final JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            gatewayObserver.onCallbackError("janus_server", e.getMessage());
            return;
        }
        JanusMessageType type = JanusMessageType.fromString(json.optString("janus"));
        if (type == null) {
            LogUtils.d("janus unknown message: " + text);
            return;
        }
        String transactionId = json.optString("transaction", null);
        Transaction transaction = transactionId == null ? null : transactions.remove(transactionId);
        try {
            switch (type) {
                case success:
                case ack:
                case error:
                    if (transaction != null) {
                        onTransactionResult(type, transaction, json);
                    } else if (type == JanusMessageType.error) {
                        gatewayObserver.onCallbackError("janus_server", errorReason(json));
                    }
                    break;
                case event: {
                    final JanusPluginHandle handle = handleOf(json);
                    JSONObject pluginData = json.optJSONObject("plugindata");
                    if (handle == null || pluginData == null) {
                        break;
                    }
                    final JSONObject data = pluginData.optJSONObject("data");
                    final JSONObject jsep = json.optJSONObject("jsep");
                    MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            handle.onMessage(data == null ? new JSONObject() : data, jsep);
                        }
                    });
                    break;
                }
                case detached: {
                    JanusPluginHandle handle = handleOf(json);
                    if (handle != null) {
                        attachedPlugins.remove(handle.id);
                        handle.onDetached();
                    }
                    break;
                }
                case timeout:
                    gatewayObserver.onCallbackError("janus_server", "session timeout");
                    break;
                default:
                    // webrtcup、media、slowlink、hangup：媒体状态，插件事件另行上报
                    LogUtils.d("janus " + type + ": " + text);
                    break;
            }
        } catch (JSONException e) {
            gatewayObserver.onCallbackError("janus_server", e.getMessage());
        }
    }

    private void onTransactionResult(JanusMessageType type, Transaction transaction, JSONObject json) throws JSONException {
        switch (transaction.type) {
            case create:
                if (type != JanusMessageType.success) {
                    gatewayObserver.onCallbackError("janus_server_create_session", errorReason(json));
                    return;
                }
                sessionId = new BigInteger(json.getJSONObject("data").getString("id"));
                startKeepAlive();
                final String session = sessionId.toString();
                MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        tiPhoneCallBacks.onParamsMessage("createdSession", session);
                    }
                });
                gatewayObserver.onSessionCreationSuccess();
                break;
            case attach:
                if (type != JanusMessageType.success) {
                    transaction.plugin.onCallbackError("janus_server_attach_plugin", errorReason(json));
                    return;
                }
                BigInteger handleId = new BigInteger(json.getJSONObject("data").getString("id"));
                JanusPluginHandle handle = new JanusPluginHandle(this, transaction.plugin.getPlugin(), handleId,
                        transaction.plugin, context, eglBase);
                attachedPlugins.put(handleId, handle);
                transaction.plugin.success(handle);
                break;
            case plugin_handle_message:
                if (type == JanusMessageType.error) {
                    transaction.message.onCallbackError("janus_server_plugin_message", errorReason(json));
                    gatewayObserver.onCallbackError("janus_server_plugin_message", errorReason(json));
                } else {
                    transaction.message.onSuccess(json);
                }
                break;
        }
    }

    private JanusPluginHandle handleOf(JSONObject json) {
        String sender = json.optString("sender", null);
        return sender == null ? null : attachedPlugins.get(new BigInteger(sender));
    }

    private static String errorReason(JSONObject json) {
        JSONObject error = json.optJSONObject("error");
        return error == null ? json.toString() : error.optString("reason", error.toString());
    }

    private synchronized void startKeepAlive() {
        stopKeepAlive();
        keepAliveTimer = new Timer("janus-keepalive", true);
        keepAliveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                JSONObject request = new JSONObject();
                try {
                    request.put("janus", JanusMessageType.keepalive.name());
                    request.put("session_id", sessionId);
                    send(request, null);
                } catch (JSONException e) {
                    LogUtils.e(e);
                }
            }
        }, KEEP_ALIVE_MS, KEEP_ALIVE_MS);
    }

    private synchronized void stopKeepAlive() {
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer = null;
        }
    }

    /**
     * 挂断：各句柄发 hangup 并释放本地媒体，销毁会话后关闭连接（关闭回调里上报通话日志）
     */
    public void hangup() {
        for (JanusPluginHandle handle : attachedPlugins.values()) {
            handle.detach();
        }
        attachedPlugins.clear();
        stopKeepAlive();
        if (sessionId != null) {
            JSONObject request = new JSONObject();
            try {
                request.put("janus", JanusMessageType.destroy.name());
                request.put("session_id", sessionId);
                send(request, null);
            } catch (JSONException e) {
                LogUtils.e(e);
            }
        }
        JWebSocketClient socket = client;
        if (socket != null) {
            socket.close();
        }
    }

    public void release() {
        stopKeepAlive();
        transactions.clear();
        for (JanusPluginHandle handle : attachedPlugins.values()) {
            handle.hangUp();
        }
        attachedPlugins.clear();
        sessionId = null;
        JWebSocketClient socket = client;
        client = null;
        if (socket != null) {
            socket.close();
        }
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMicrophoneMute(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    // ---------------------------------------------------------------- 媒体

    public TiPhoneLoginInfoBean.AudioParamsBean getAudioParamsBean() {
        return audioParamsBean;
    }

    public List<PeerConnection.IceServer> getIceServers() {
        return gatewayObserver.getIceServers();
    }

    public int getReIceStatus() {
        return reIceStatus;
    }

    public void updateIceConnectStatus(int status) {
        reIceStatus = status;
    }

    public boolean isSpeakerphoneEnabled() {
        return audioManager != null && audioManager.isSpeakerphoneOn();
    }

    public void setEnableSpeakerphone(boolean status) {
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(status);
        }
    }

    public void setMicrophoneMute(boolean mute) {
        if (audioManager != null) {
            audioManager.setMicrophoneMute(mute);
        }
    }

    /** 网络质量（mediaStatQosGood / Common / Bad）作为通话事件上报 */
    public void sendMediaQos(final String qos) {
        MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                tiPhoneCallBacks.onEventMessage(qos);
            }
        });
    }

    /** 媒体统计连同连接计数交给 TiPhone，由通话句柄上报 */
    public void sendMediaInfoMessage(String mediaStat) {
        final JSONObject info = new JSONObject();
        try {
            info.put("openSocketCount", openSocketCount);
            info.put("closeSocketCount", closeSocketCount);
            info.put("reConnectSocketCount", Math.max(0, openSocketCount - 1));
            info.put("mediaStat", mediaStat);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        MainThreadUtil.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                tiPhoneCallBacks.onParamsMessage("mediaStatInfo", info.toString());
            }
        });
    }
}
