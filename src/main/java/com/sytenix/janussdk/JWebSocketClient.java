package com.sytenix.janussdk;

import com.sytenix.janussdk.utils.LogUtils;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.protocols.Protocol;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * 功能描述:
 * WebSocket 客户端，带自定义握手头；子类覆写需要的回调
 * A subprotocol asked in the headers (Sec-WebSocket-Protocol) is one the handshake accepts back, or none.
 */
public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri, Map<String, String> httpHeaders) {
        super(serverUri, new Draft_6455(Collections.emptyList(), Arrays.asList(
                new Protocol(httpHeaders.getOrDefault("Sec-WebSocket-Protocol", "")), new Protocol(""))), httpHeaders);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        LogUtils.d("JWebSocketClient onOpen " + getURI());
    }

    @Override
    public void onMessage(String message) {
        LogUtils.d("JWebSocketClient onMessage " + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtils.d("JWebSocketClient onClose " + code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        LogUtils.e(ex);
    }
}
