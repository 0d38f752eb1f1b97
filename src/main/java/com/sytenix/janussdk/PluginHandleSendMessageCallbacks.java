package com.sytenix.janussdk;

import com.sytenix.janussdk.transaction.IPluginHandleSendMessageCallbacks;
import com.sytenix.janussdk.utils.LogUtils;

import org.json.JSONObject;

/**
 * 功能描述:
 * 发给插件的消息；应答只记日志，插件事件经 IJanusPluginCallbacks.onMessage 到达
 */
public class PluginHandleSendMessageCallbacks implements IPluginHandleSendMessageCallbacks {

    private final JSONObject message;

    public PluginHandleSendMessageCallbacks(JSONObject message) {
        this.message = message;
    }

    @Override
    public JSONObject getMessage() {
        return message;
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtils.d("plugin message ack: " + response);
    }

    @Override
    public void onCallbackError(String error, String errorMessage) {
        LogUtils.e(error + ": " + errorMessage);
    }
}
