package com.sytenix.janussdk.plugin;

import org.json.JSONObject;
import org.webrtc.PeerConnection;

import java.util.List;
import java.util.Map;

/**
 * 功能描述:
 * JanusServer / 插件回调向通话句柄上报事件、读取当前通话参数
 */
public interface IPhoneMessageHandleCallbacks {

    void onCallbackError(String fromMethod, String error);

    void onEventMessage(String eventMessage);

    void onDestroy();

    void onSessionCreationSuccess();

    String getCno();

    String getCustomerNumber();

    String getTelX();

    String getTelA();

    String getTelB();

    String getTelTrunk();

    Map<String, String> getUserField();

    List<PeerConnection.IceServer> getIceServers();

    String getObClid();

    String getRequestUId();

    String getSessionId();

    void reportMessageLog(JSONObject message);

    void sendMediaInfoMessage(String info);

    void release();
}
