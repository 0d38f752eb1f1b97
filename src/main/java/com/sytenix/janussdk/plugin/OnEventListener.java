package com.sytenix.janussdk.plugin;

/**
 * 功能描述:
 * 通话事件监听（calling、accepted、hangup 等事件名及附带数据）
 */
public interface OnEventListener {

    void onEventChange(String eventName, String eventData);

    void onError(String error);

    void onDestroy();
}
