package com.sytenix.janussdk.plugin;

import android.content.Context;
import android.os.Handler;
import android.util.ArrayMap;

import com.sytenix.janussdk.JWebSocketClient;
import com.sytenix.janussdk.utils.LogUtils;
import com.sytenix.janussdk.utils.TiPhoneNetWorkUtil;

import java.net.URI;
import java.util.Map;

import org.java_websocket.handshake.ServerHandshake;

/**
 * 功能描述:
 * webSocket 推送消息保活
 */
public class IncomingWebSocketMessenger {
    private static final long HEART_BEAT_RATE = 3 * 1000;

    private Context mContext;
    private int connectType = -1;
    private IIncomingMessageListener IIncomingMessageListener;
    private String cookieValue;
    private String cookieName;
    private JWebSocketClient client;
    private Handler mHandler = new Handler();
    private String enterpriseId;
    private String cno;
    private String bindTel;
    private final String uri;
    private Thread keep_alive;

    public IncomingWebSocketMessenger(Context context,
                                      String url,
                                      IIncomingMessageListener listener,
                                      String enterpriseId,
                                      String cno,
                                      String bindTel,

                                      String cookieName,
                                      String cookieValue
    ) {
        mContext = context;
        uri = url;
        this.IIncomingMessageListener = listener;
        this.enterpriseId = enterpriseId;
        this.cno = cno;
        this.bindTel = bindTel;
        this.cookieName = cookieName;
        this.cookieValue = cookieValue;
    }

    public void connect() {
        connectType = 0;
        LogUtils.i("IncomingWebSocketMessenger connect start: " + uri);
        URI mURI = URI.create(uri);
        Map<String, String> headers = new ArrayMap<>();
        headers.put("Cookie", cookieName + "=" + cookieValue);
        client = new JWebSocketClient(mURI, headers) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                super.onOpen(serverHandshake);
                LogUtils.i(" IncomingWebSocketMessenger webSocket reconnect： 连接成功");
                connectType = 1;
                startSubscription();
                startKeepAlive();
            }

            @Override
            public void onMessage(String message) {
                LogUtils.i("IncomingWebSocketMessenger onMessage: " + message);

                parseData(message);

            }

            @Override
            public void onClose(int i, String s, boolean b) {
                connectType = -1;
                keep_alive = null;
                LogUtils.i("IncomingWebSocketMessenger onClose code：" + i + "  reason:" + s);
            }

            @Override
            public void onError(Exception e) {
                if (e != null) {
                    LogUtils.i("IncomingWebSocketMessenger onError: " + e.toString());
                    //检测断开重连
                    if (mHandler != null) {
                        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                    }

                    if (IIncomingMessageListener != null) {
                        IIncomingMessageListener.onError("web client connect error");

                    }
                }
            }
        };
        connectSocket();
    }

    private void connectSocket() {
        new Thread() {
            @Override
            public void run() {
                try {
                    client.connectBlocking();
                    LogUtils.i("IncomingWebSocketMessenger connect end");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void parseData(String message){
        // STOMP 连接建立后订阅并发送座席登录
        if (message.contains("CONNECTED")) {
            client.send("[\"SUBSCRIBE\\nid:sub-0\\ndestination:/user/agent\\n\\n\\u0000\"]");
            int len = cno.length() + enterpriseId.length() + String.valueOf(bindTel).length() + 188;
            String str = "["
                    + "\"SEND\\ndestination:/app/agent/handle/login\\ncontent-length:"
                    + len
                    + "\\n\\n{\\\"type\\\":\\\"login\\\",\\\"enterpriseId\\\":"
                    + enterpriseId
                    + ",\\\"cno\\\":\\\""
                    + cno
                    + "\\\",\\\"loginStatus\\\":\\\"1\\\",\\\"bindTel\\\":\\\""
                    + bindTel
                    + "\\\",\\\"bindType\\\":1,\\\"webSocketUrl\\\":\\\"https://agent-socket.example\\\",\\\"loginType\\\":1,\\\"chatLimitNumber\\\":10,\\\"chatLoginStatus\\\":\\\"1\\\"}\\u0000\"" + "]";
            //切记要在子线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        LogUtils.i("IncomingWebSocketMessenger str=" + str);
                        JWebSocketClient c = client;
                        if (c != null && c.isOpen()) {
                            c.send(str);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } else if (message.contains("reqType\\\":\\\"login\\\"")){
            // 座席登录返回
            if (message.contains("{\\\"code\\\":0")) {
                // 登陆成功
                IIncomingMessageListener.onMessage("登陆成功");

            } else {
                // 登录失败
                IIncomingMessageListener.onError(message);
                logoutWebSocket();
            }
        } else {
            // 座席下线或断开连接
            if ((message.contains("event\\\":\\\"kickout\\")) ||  (message.contains("action\\\":\\\"offline\\"))){
                IIncomingMessageListener.onWebSocketMessage(message);
                logoutWebSocket();
            }
        }
    }
    /**
     * 定时发送 ping 保活
     * 10s keep alive
     */
    public void startKeepAlive() {
        keep_alive = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread thisThread = Thread.currentThread();
                while (keep_alive == thisThread) {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException ex) {
                        LogUtils.e(ex);
                    }
                    if (connectType != 1) {
                        return;
                    }
                    int len = 52 + enterpriseId.length() + cno.length();
                    client.send("["
                            + "\"SEND\\ndestination:/app/agent/handle/ping\\ncontent-length:"
                            + len
                            + "\\n\\n{\\\"type\\\":\\\"ping\\\",\\\"enterpriseId\\\":"
                            + enterpriseId
                            + ",\\\"cno\\\":\\\""
                            + cno
                            + "\\\",\\\"echo\\\":true}\\u0000\"" + "]");
                }
            }
        });
        keep_alive.start();
    }

    public int getConnectType() {
        return connectType;
    }

    /**
     * 发送建连请求
     */
    private void startSubscription() {
        client.send("[\"CONNECT\\naccept-version:1.1,1.0\\nheart-beat:10000,10000\\n\\n\\u0000\"]");
    }

    public void logoutWebSocket() {

        if (client != null) {
            client.close();
            release();
        }
    }

    private void release() {
        client = null;
        connectType = -1;
        mHandler = null;
        keep_alive = null;
    }

    /**
     * 3s 检测重连
     *
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (client != null) {
                if (!client.isOpen()) {
                    reconnectWs();
                }
            } else {
                client = null;
                reconnectWs();
            }
            if (mHandler != null)
                //每隔一定的时间，对长连接进行一次心跳检测
                mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    /**
     * 开启重连
     *
     */
    private void reconnectWs() {
        if (mHandler != null)
            mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                LogUtils.d("IncomingWebSocketMessenger webSocket reconnect: 尝试重连 ");
                if (mContext != null && client != null && TiPhoneNetWorkUtil.isNetworkConnected(mContext)) {
                    try {
                        client.reconnectBlocking();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

}
