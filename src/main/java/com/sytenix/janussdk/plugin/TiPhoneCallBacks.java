package com.sytenix.janussdk.plugin;

/**
 * 功能描述:
 * 通话句柄向 TiPhone 上报的事件
 */
public interface TiPhoneCallBacks {

    void onDestroy();

    void onError(String error);

    void onEventMessage(String eventMessage);

    void onParamsMessage(String name, String value);
}
