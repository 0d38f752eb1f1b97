package com.sytenix.janussdk.plugin;

/**
 * 功能描述:
 * 座席长连接消息：登录结果、错误、下线 / 踢出通知
 */
public interface IIncomingMessageListener {

    void onMessage(String message);

    void onError(String error);

    void onWebSocketMessage(String message);
}
