/*
 * Drives a SIP call through a Janus plugin handle as a chain of signalling steps, and passes
 * results up to an IPhoneMessageHandleCallbacks listener. Once success hands over the handle, it
 * sends a configuration request. The configuration event that comes back fills the TURN and SIP
 * server fields and triggers a register request. The registered event then starts a WebRTC offer,
 * and the offer's success sends the call request with its SIP headers. onMessage is the single
 * entry for all server replies: it applies a remote answer jsep, maps the event name to an action,
 * and reports any error field.
 */
package com.sytenix.janussdk.plugin;

import android.content.Context;

import com.sytenix.janussdk.IPluginHandleWebRTCCallbacks;
import com.sytenix.janussdk.JanusMediaConstraints;
import com.sytenix.janussdk.JanusPluginHandle;
import com.sytenix.janussdk.JanusSupportedPluginPackages;
import com.sytenix.janussdk.PluginHandleSendMessageCallbacks;
import com.sytenix.janussdk.utils.DeviceUtil;
import com.sytenix.janussdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/*
 * 插件触发相关的SDK事件
 * 覆写Plugin_Package的回调方法
 */
public class JanusPluginCallbacks implements IJanusPluginCallbacks {
    /**
     * Listener that receives errors and event names. It also supplies the call parameters
     * (numbers, trunk, CNO, user fields) read when the offer succeeds.
     */
    private IPhoneMessageHandleCallbacks iPhoneMessageHandleCallbacks;
    /**
     * Stays null until success runs, so getSdkStat, insertDtmf and the handle-based branches of
     * onMessage all depend on success having been called first.
     */
    private JanusPluginHandle handle;
    /**
     * The three TURN fields are set only by the configuration event in onMessage and are read by
     * getIceServers.
     */
    private String turnserver;
    private String turnserver_account;
    private String turnserver_passwd;
    private JSONArray signalRecord;     //信令发送记录
    private JSONObject mediaData;       //媒体数据
    private JSONArray pressKeyRecord;   //按键记录
    private JSONObject callData;        //呼叫数据
    private JSONObject jsep;            //webrtc相关信息

    private String account_user_id;
    private String account_user_password;
    private String account_show_name;
    /**
     * Server host and port come from the configuration event and are joined into every proxy,
     * username and call URI built here.
     */
    private String sip_server;
    private String sip_server_port;

    public JanusPluginCallbacks(IPhoneMessageHandleCallbacks iPhoneMessageHandleCallbacks, Context context, String account_user_id, String account_user_password, String account_show_name) {
        //记录下事件处理句柄，通过该句柄向上触发事件
        this.iPhoneMessageHandleCallbacks = iPhoneMessageHandleCallbacks;
        this.account_user_id = account_user_id;
        this.account_user_password = account_user_password;
        this.account_show_name = account_show_name;
    }

    /**
     * Builds a one-entry list from the TURN fields. Before the configuration event has arrived
     * those fields are still null, so the result is only meaningful after it.
     */
    public List<PeerConnection.IceServer> getIceServers(){
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        //使用配置下发的turn服务器
        iceServers.add(PeerConnection.IceServer.builder(turnserver).setUsername(turnserver_account).setPassword(turnserver_passwd).createIceServer());
        return iceServers;
    }
    //使用的插件
    @Override
    public JanusSupportedPluginPackages getPlugin() {
        return JanusSupportedPluginPackages.JANUS_SIP;
    }
    //sdk统计
    public void getSdkStat(){
        handle.getSdkStat();
    }
    //发送按键
    public void insertDtmf(String tones, int duration, int gap){
        handle.insertDtmf(tones,duration,gap);
    }

    /**
     * Errors raised by the plugin layer are forwarded to the listener with their code and message
     * unchanged.
     */
    @Override
    public void onCallbackError(String errorCode, String errorMessage) {
        iPhoneMessageHandleCallbacks.onCallbackError(errorCode, errorMessage);
    }

    @Override
    public void onCleanup() {

    }

    @Override
    public void onData(Object param) {

    }

    @Override
    public void onDataOpen(Object param) {

    }

    @Override
    public void onDetached() {
        // Detaching is only logged; no state is reset and the listener is not told.
        LogUtils.e("onDetached");
    }

    @Override
    public void onLocalStream(MediaStream stream) {

    }

    /*
        根据janus返回的jsep 的type不同进行不同的处理。
        answer->交给handle处理远端jsep。
        其余类型不做处理。
     */
    @Override
    public void onMessage(JSONObject msg, JSONObject jsep) {
        // Stores the jsep of every message, including a null one, so the field always reflects the
        // latest reply.
        this.jsep = jsep;
        //根据jsep type的不同分别进行相应的处理
        if (jsep != null) {
            try {
                // A jsep without "type" makes getString throw JSONException. This is reported with
                // code janus_plugin_callback_json, and processing still continues into the event
                // part below.
                switch (jsep.getString("type")){
                    case "answer":
                        // Hands the remote answer SDP to the handle without trickle or media
                        // constraints. Its outcome is only logged and is not forwarded to the
                        // listener.
                        handle.handleRemoteJsep(new IPluginHandleWebRTCCallbacks() {
                            final JSONObject myJsep = jsep;

                            @Override
                            public void onSuccess(JSONObject data) {
                                LogUtils.d(data.toString());
                            }

                            @Override
                            public void onCallbackError(String error, String errorMessage) {
                                LogUtils.e(errorMessage);
                            }

                            @Override
                            public JSONObject getJsep() { return myJsep; }

                            @Override
                            public Boolean getTrickle() {
                                return false;
                            }

                            @Override
                            public JanusMediaConstraints getMedia() {
                                return null;
                            }
                        });
                        break;
                        default:
                }
            } catch (JSONException e) {
                LogUtils.e(e);
                iPhoneMessageHandleCallbacks.onCallbackError("janus_plugin_callback_json",e.getMessage());
            }
        }
        try {
            // Messages without a "result" object get an empty event name and match no case
            // below. The error check further down still runs.
            JSONObject result = msg.optJSONObject("result");
            // A result object that lacks "event" throws JSONException here, which skips both
            // switches and lands in the catch below.
            String eventName = result == null ? "" : result.getString("event");
            //判断是否是要进行呼叫，负责通话的功能。
            String request = "";
            // When the message carries no "request", the name defaults to "call". This value
            // becomes the request name sent after a successful offer in the registered branch.
            if (msg.has("request")) {
                request = msg.getString("request");
            }else{
                request = "call";
            }

            LogUtils.d(eventName);
            // The event name is first mapped to a code from 0 to 10. Unknown names keep -1, which
            // matches no case in the second switch, so nothing is done for them.
            int datas = -1;
            switch (eventName) {
                case "configuration":
                    datas = 0;
                    break;
                case "registering":
                    datas = 1;
                    break;
                case "registration_failed":
                    datas = 2;
                    break;
                case "registered":
                    datas = 3;
                    break;
                case "calling":
                    //主叫，提醒呼出
                    datas = 4;
                    break;
                case "ringing":
                    //被叫，提醒振铃
                    datas = 5;
                    break;
                case "proceeding":
                    //应该不用管
                    datas = 6;
                    break;
                case "accepted":
                    //接通
                    datas = 7;
                    break;
                case "progress":
                    //应该不用管
                    datas = 8;
                    break;
                case "hangingup":
                    //应该不用管
                    datas = 9;
                    break;
                case "hangup":
                    //挂断
                    datas = 10;
                    break;
                default:
            }

            // 注册、呼叫、接听、挂机等需要的事件类型，在这里进行处理。
            // 当janus有相关事件的处理结果，就会进行json返回，在返回中根据eventName就能知道是什么事件了。
            // 在该方法中根据eventName进行通知。
            switch (datas){
                case 0:{
                    //通用配置信息
                    turnserver = result.getString("turnserver");
                    turnserver_account = result.getString("turnserver_account");
                    turnserver_passwd = result.getString("turnserver_passwd");
                    sip_server = result.getString("sip_server");
                    sip_server_port = result.getString("sip_server_port");
                    JSONObject register = new JSONObject();
                    JSONObject info = new JSONObject();
                    //register中proxy请求类型为sip，填的sip服务器即可，所以是+sip_server
                    try {
                        info.put("request", "register");
                        // With sip_server "s" and port "5060", proxy becomes "sip:s:5060" and
                        // username for user "u" becomes "sip:u@s:5060".
                        info.put("proxy","sip:" + sip_server + ":" + sip_server_port);
                        info.put("username","sip:" + account_user_id + "@" + sip_server + ":" + sip_server_port);
                        info.put("authuser",account_user_id);
                        info.put("secret",account_user_password);
                        info.put("display_name",account_show_name);
                        JSONObject headers = new JSONObject();
                        // The pass header names User-Agent, and User-Agent carries the device info
                        // JSON, so device details go out with the registration.
                        headers.put("P-Sytenix-Pass-Header","User-Agent");
                        headers.put("User-Agent", DeviceUtil.getDeviceInfoJson());
                        info.put("headers",headers);
                        register.put("message",info);
                        // The server answers through onMessage with the events registering,
                        // registration_failed or registered.
                        handle.sendMessage(new PluginHandleSendMessageCallbacks(register));
                    } catch (Exception ex)
                    {
                        LogUtils.e(ex);
                        iPhoneMessageHandleCallbacks.onCallbackError("janus_plugin_callback_json",ex.getMessage());
                    }
                }
                    break;
                case 1:
                    break;
                case 2:
                    // Registration failure reaches the listener through the error callback with
                    // message "registration_failed", not through onEventMessage.
                    iPhoneMessageHandleCallbacks.onCallbackError("janus_plugin_callback","registration_failed");
                    break;
                case 3:
                    // request is assigned twice, so it is not effectively final. It is copied here
                    // so the anonymous callback can capture it.
                    String finalRequest = request;
                    // Starts a trickle offer with video receiving turned off. The call request is
                    // sent only from onSuccess, with the generated SDP attached as its jsep.
                    handle.createOffer(new IPluginHandleWebRTCCallbacks() {
                        // Captures the jsep argument of this onMessage call, not the field.
                        final JSONObject myJsep = jsep;
                        @Override
                        public void onSuccess(JSONObject data) {
                            JSONObject messageData = new JSONObject();
                            JSONObject info = new JSONObject();
                            try {
                                info.put("request", finalRequest);
                                // The trunk route is used only when both customer number and trunk
                                // are non-null; otherwise the URI is built from getTelX.
                                if (iPhoneMessageHandleCallbacks.getCustomerNumber() != null && iPhoneMessageHandleCallbacks.getTelTrunk() != null) {
                                    info.put("uri", "sip:AAA" + iPhoneMessageHandleCallbacks.getTelTrunk() + "@" + sip_server + ":" + sip_server_port);
                                    JSONObject headers = new JSONObject();
                                    headers.put("P-Sytenix-Customer-Number", iPhoneMessageHandleCallbacks.getCustomerNumber());
                                    headers.put("P-Sytenix-Request-Unique-Id", iPhoneMessageHandleCallbacks.getRequestUId());

                                    String ptinets = "";
                                    if (iPhoneMessageHandleCallbacks.getUserField() != null){
                                        // Each user field key k is sent as header "P-…-k" with its
                                        // value, and its name is collected for the pass header
                                        // list.
                                        Iterator<String> it = iPhoneMessageHandleCallbacks.getUserField().keySet().iterator();
                                        while (it.hasNext()) {
                                            String key = it.next();
                                            System.out.println("key= "+ key + " and value= " + iPhoneMessageHandleCallbacks.getUserField().get(key));
                                            String ptinet = "P-Sytenix-";
                                            // For user field keys "a" then "b", ptinets becomes
                                            // "P-Sytenix-a,P-Sytenix-b,". The fixed names are appended
                                            // after it, and key order follows the map's key set
                                            // iteration.
                                            ptinets = ptinets + ptinet + key;
                                            ptinets = ptinets + ",";
                                            headers.put(ptinet+key, iPhoneMessageHandleCallbacks.getUserField().get(key));

                                        }
                                    }

                                    // Lists every forwarded custom header in one comma-separated
                                    // value, user field names first, then the fixed names.
                                    headers.put("P-Sytenix-Pass-Header",ptinets+"P-Sytenix-Customer-Number,P-Sytenix-Request-Unique-Id");
                                    info.put("headers", headers);
                                } else {
                                    info.put("uri", "sip:0" + iPhoneMessageHandleCallbacks.getTelX() + "@" + sip_server + ":" + sip_server_port);
                                    // With both CNO and Tel-B set, the bind headers include Tel-A
                                    // and Tel-B.
                                    if (iPhoneMessageHandleCallbacks.getCno() != null && iPhoneMessageHandleCallbacks.getTelB() != null) {
                                        JSONObject headers = new JSONObject();
                                        headers.put("P-Sytenix-Bind-CNO", iPhoneMessageHandleCallbacks.getCno());
                                        headers.put("P-Sytenix-Tel-B", iPhoneMessageHandleCallbacks.getTelB());
                                        headers.put("P-Sytenix-Tel-A", iPhoneMessageHandleCallbacks.getTelA());
                                        headers.put("P-Sytenix-Request-Unique-Id", iPhoneMessageHandleCallbacks.getRequestUId());
                                        String ptinets = "";
                                        if (iPhoneMessageHandleCallbacks.getUserField() != null) {
                                            Iterator<String> it = iPhoneMessageHandleCallbacks.getUserField().keySet().iterator();
                                            while (it.hasNext()) {
                                                String key = it.next();
                                                System.out.println("key= " + key + " and value= " + iPhoneMessageHandleCallbacks.getUserField().get(key));
                                                String ptinet = "P-Sytenix-";
                                                ptinets = ptinets + ptinet + key;
                                                ptinets = ptinets + ",";
                                                headers.put(ptinet + key, iPhoneMessageHandleCallbacks.getUserField().get(key));

                                            }
                                        }

                                        headers.put("P-Sytenix-Pass-Header",ptinets+"P-Sytenix-Bind-CNO,P-Sytenix-Tel-B,P-Sytenix-Tel-A,P-Sytenix-Request-Unique-Id");
                                        info.put("headers", headers);
                                    } else if (iPhoneMessageHandleCallbacks.getCno() != null) {
                                        JSONObject headers = new JSONObject();
                                        headers.put("P-Sytenix-Bind-CNO", iPhoneMessageHandleCallbacks.getCno());
                                        headers.put("P-Sytenix-obClid", iPhoneMessageHandleCallbacks.getObClid());
                                        headers.put("P-Sytenix-Request-Unique-Id", iPhoneMessageHandleCallbacks.getRequestUId());
                                        String ptinets = "";
                                        if (iPhoneMessageHandleCallbacks.getUserField() != null) {
                                            Iterator<String> it = iPhoneMessageHandleCallbacks.getUserField().keySet().iterator();
                                            while (it.hasNext()) {
                                                String key = it.next();
                                                System.out.println("key= " + key + " and value= " + iPhoneMessageHandleCallbacks.getUserField().get(key));
                                                String ptinet = "P-Sytenix-";
                                                ptinets = ptinets + ptinet + key;
                                                ptinets = ptinets + ",";
                                                headers.put(ptinet + key, iPhoneMessageHandleCallbacks.getUserField().get(key));

                                            }
                                        }

                                        headers.put("P-Sytenix-Pass-Header",ptinets+"P-Sytenix-Bind-CNO,P-Sytenix-obClid,P-Sytenix-Request-Unique-Id");
                                        info.put("headers", headers);
                                    }

                                }
                                messageData.put("message", info);
                                messageData.put("apisecret", PhoneMessageHandle.apiSecret);
                                // Uses the first seven characters of the static account id on
                                // PhoneMessageHandle, not this instance's field. An id shorter
                                // than seven characters throws, which the catch below reports
                                // instead of sending the call.
                                messageData.put("enterprise_id", PhoneMessageHandle.account_user_id.substring(0,7));
                                // The offer SDP produced by createOffer is sent as the jsep of the
                                // call request.
                                messageData.put("jsep",data);
                                handle.sendMessage(new PluginHandleSendMessageCallbacks(messageData));
                            } catch (Exception ex) {
                                LogUtils.e(ex);
                                iPhoneMessageHandleCallbacks.onCallbackError("janus_plugin_callback_json",ex.getMessage());
                            }
                        }

                        @Override
                        public void onCallbackError(String error, String errorMessage) {
                            // Offer creation errors go to the listener unchanged, so no call
                            // request is sent.
                            iPhoneMessageHandleCallbacks.onCallbackError(error, errorMessage);
                        }

                        @Override
                        public JSONObject getJsep() { return myJsep; }

                        @Override
                        public Boolean getTrickle() {
                            // Trickle is on for the offer, unlike the answer handling above, where
                            // it is off.
                            return true;
                        }

                        @Override
                        public JanusMediaConstraints getMedia() {
                            JanusMediaConstraints media = new JanusMediaConstraints();
                            // Only video receiving is disabled; the remaining constraints keep
                            // JanusMediaConstraints' defaults.
                            media.setRecvVideo(false);
                            return media;
                        }
                    });
                    // The registered event is passed up as soon as createOffer returns, before the
                    // offer succeeds or the call request is sent.
                    iPhoneMessageHandleCallbacks.onEventMessage(eventName);
                    break;
                case 4:
                {
                    // Calling and accepted are the only events besides registered that reach
                    // onEventMessage; ringing, proceeding, progress and hangingup are dropped.
                    iPhoneMessageHandleCallbacks.onEventMessage(eventName);
                }
                    break;
                case 5:
                    break;
                case 6:
                    break;
                case 7:
                    iPhoneMessageHandleCallbacks.onEventMessage(eventName);
                    break;
                case 8:
                    break;
                case 9:
                    break;
                case 10:
                    // Hangup is reported through the error callback with message "hangup", so
                    // listeners must tell it apart from real errors by that message.
                    iPhoneMessageHandleCallbacks.onCallbackError("janus_plugin_callback","hangup");
                    break;
            }
        } catch (JSONException e) {
            LogUtils.e(e);
            iPhoneMessageHandleCallbacks.onCallbackError("janus_plugin_callback_json",e.getMessage());
        }
        try {
            // This runs after the event handling, even if that part failed. getString throws when
            // "error" is absent, and the catch ignores it.
            String errorMsg = msg.getString("error");
            // An empty error string is treated as no error.
            if (errorMsg != null && !errorMsg.equals("")) {
                iPhoneMessageHandleCallbacks.onCallbackError("janus_plugin_callback",errorMsg);
            }
        } catch (Exception ex) {
            //没有error字段时忽略
        }
    }

    /**
     * Enables the first audio track of the remote stream, so it expects the stream to carry at
     * least one audio track.
     */
    @Override
    public void onRemoteStream(MediaStream stream) {
        //接收对方的音视频流。
        stream.audioTracks.get(0).setEnabled(true);
    }

    /*
     连上janus server后做的一些初始化操作，发送一条configuration指令给服务器。
    */
    @Override
    public void success(JanusPluginHandle handle) {
        // The handle is stored before the first message is sent, so replies arriving in onMessage
        // can already use it.
        this.handle = handle;
        // 发送信令与janus server交互，该处发送configuration指令。
        JSONObject register = new JSONObject();
        JSONObject info = new JSONObject();
        try {
            info.put("request", "configuration");
            register.put("message",info);
            // The server's reply arrives in onMessage with event "configuration", which starts
            // registration.
            handle.sendMessage(new PluginHandleSendMessageCallbacks(register));
        } catch (Exception ex) {
            LogUtils.e(ex);
            iPhoneMessageHandleCallbacks.onCallbackError("janus_plugin_callback_json",ex.getMessage());
        }
    }
}
