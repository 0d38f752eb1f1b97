package com.sytenix.janussdk;

import org.json.JSONObject;

/**
 * 功能描述:
 * 创建 offer / 应用远端 jsep 的参数与结果
 */
public interface IPluginHandleWebRTCCallbacks {

    void onSuccess(JSONObject data);

    void onCallbackError(String error, String errorMessage);

    JSONObject getJsep();

    Boolean getTrickle();

    JanusMediaConstraints getMedia();
}
