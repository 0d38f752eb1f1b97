package com.sytenix.janussdk.transaction;

import org.json.JSONObject;

/**
 * 功能描述:
 * 发给插件的一条消息（"message" 为插件请求体，可带 "jsep" 及其它顶层字段）及其应答
 */
public interface IPluginHandleSendMessageCallbacks {

    JSONObject getMessage();

    void onSuccess(JSONObject response);

    void onCallbackError(String error, String errorMessage);
}
