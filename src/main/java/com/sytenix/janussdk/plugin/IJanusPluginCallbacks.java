package com.sytenix.janussdk.plugin;

import com.sytenix.janussdk.JanusPluginHandle;
import com.sytenix.janussdk.JanusSupportedPluginPackages;

import org.json.JSONObject;
import org.webrtc.MediaStream;

/**
 * 功能描述:
 * 挂载到 janus 插件上的回调：挂载成功、插件消息、媒体流与清理
 */
public interface IJanusPluginCallbacks {

    JanusSupportedPluginPackages getPlugin();

    void success(JanusPluginHandle handle);

    void onMessage(JSONObject msg, JSONObject jsep);

    void onLocalStream(MediaStream stream);

    void onRemoteStream(MediaStream stream);

    void onDataOpen(Object data);

    void onData(Object data);

    void onCleanup();

    void onDetached();

    void onCallbackError(String errorCode, String errorMessage);
}
