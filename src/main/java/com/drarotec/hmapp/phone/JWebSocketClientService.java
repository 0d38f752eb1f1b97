/*
 * Keeps a WebSocket connection to an address stored in preferences alive while the service runs in
 * the foreground. onStartCommand connects, schedules a 20-second heartbeat on the main handler,
 * enters the foreground with a notification and takes a partial wake lock. The client's callbacks
 * post event-bus messages: code 106 carries each received text, and code 107 is sent on open,
 * error and close. They also record "socket_state" in preferences, and on open they start
 * LinphoneMiniManager if needed and sign the stored seat out and back in. The heartbeat repairs a
 * closed or missing client, and onDestroy stops the heartbeat, closes the socket and releases the
 * wake lock.
 */
package com.drarotec.hmapp.phone;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import com.drarotec.hmapp.activity.MainActivity;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.SeatSignManager;
import unnamed.SeatSocketClient;
import unnamed.SpUtils;

public class JWebSocketClientService extends Service {
    /**
     * Replaced by each connect and set to null by closeSocket; the heartbeat treats null as the
     * signal to build a new client.
     */
    public SeatSocketClient webSocketClient;
    public int retryCount = 0;

    public LocalBinder mBinder = new LocalBinder();

    public String channelId = "CHANNEL_ONE_ID";
    public String channelName = "CHANNEL_ONE_ID";
    public NotificationChannel notificationChannel = null;

    public Handler mHandler = new Handler();

    public JWebSocketClientService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients in the same process call getService on this binder to reach the running
        // instance directly.
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The heartbeat is removed first so a pending tick cannot reconnect after the socket has
        // been closed.
        mHandler.removeCallbacks(heartBeatRunnable);
        closeSocket();
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connect();
        // A repeated start keeps one heartbeat loop rather than adding another.
        mHandler.removeCallbacks(heartBeatRunnable);
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);

        // On API 25 and lower the foreground starts with an empty Notification under id 1001. From
        // API 26 a channel must exist before a notification can use it, so the channel is created
        // first.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.N_MR1){
            startService(new Intent(this,GrayInnerService.class));
            startForeground(1001,new Notification());
        }else{
            NotificationChannel channel = new NotificationChannel(channelId,channelName,NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(),channelId)
                    .build();
            startForeground(1001,notification);
        }
        acquireWakeLock();
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again; the intent is never read here.
        return START_STICKY;
    }

    /**
     * Within a single start this service enters the foreground with the same id 1001, removes that
     * notification and stops itself.
     */
    public static class GrayInnerService extends Service{
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(1001,new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    public PowerManager.WakeLock wakeLock;

    @SuppressLint("InvalidWakeLockTag")
    public final void acquireWakeLock() {
        // Only the first call creates and acquires the lock, and it has no timeout. It is held
        // until onDestroy releases it and clears the field, and a later start then acquires a
        // fresh one.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    public final void closeSocket() {
        try {
            if (null != webSocketClient) {
                webSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The field is cleared even when close throws, so the next heartbeat sees null and
            // calls connect.
            webSocketClient = null;
        }
    }

    /**
     * connectBlocking waits for the handshake, so it runs on a new thread to keep the main thread
     * free; an interrupt is only printed.
     */
    public final void connectInThread() {
        new Thread() {
            @Override
            public void run() {
                try {
                    webSocketClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public final void connect() {
        String address = SpUtils.getString(this, "call_socket_address");
        if (null == address || TextUtils.isEmpty(address) || address.length() < 9) {
            return;
        }
        try {
            URI uri = URI.create(address);
            Intent phoneIntent = new Intent("lin_phone_action");
            // The old client is closed before it is replaced, so at most one connection is open.
            closeSocket();
            webSocketClient = new SeatSocketClient(uri) {
                @Override
                public void onMessage(String message) {
                    new StringBuilder().append("收到的消息：").append(message);
                    EventMessage<String> msg = new EventMessage<>(106,message);
                    EventBusHelper.postEvent(msg);
                }

                @Override
                public void onOpen(ServerHandshake handShakeData) {
                    super.onOpen(handShakeData);
                    // The same code 107 is posted on open, error and close, so the event does not
                    // say which one happened; the state is stored under "socket_state".
                    EventBusHelper.postEvent(new EventMessage<String>(107));
                    SpUtils.putBoolean(JWebSocketClientService.this, "socket_state", true);
                    if (!LinphoneMiniManager.isRunning()) {
                        Intent intent = new Intent(JWebSocketClientService.this, LinphoneMiniManager.class);
                        startService(intent);
                    }
                    // Each time the socket opens, including after a reconnect, a sign-out is sent
                    // before a "login" sign-in for the stored call account.
                    if (null != webSocketClient) {
                        String seatNum = SpUtils.getString(JWebSocketClientService.this, "call_account");
                        SeatSignManager.getInstance(webSocketClient).sendSignOut(seatNum);
                        SeatSignManager.getInstance(webSocketClient).sendSignIn("login",seatNum);
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    EventBusHelper.postEvent(new EventMessage<String>(107));
                    SpUtils.putBoolean(JWebSocketClientService.this, "socket_state", false);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    super.onClose(code, reason, remote);
                    EventBusHelper.postEvent(new EventMessage<String>(107));
                    SpUtils.putBoolean(JWebSocketClientService.this, "socket_state", false);
                }
            };
            // A bound MainActivity keeps the client for the pre-call sign-in, so it follows the new one.
            if (MainActivity.socketListener != null) {
                MainActivity.socketListener = webSocketClient;
            }
            // connect returns before the socket is open; the outcome arrives only through the
            // callbacks above.
            connectInThread();
        } catch (Exception e) {
            SpUtils.putBoolean(JWebSocketClientService.this, "socket_state", false);
            e.printStackTrace();
        }
    }

    /**
     * 20 seconds in milliseconds.
     */
    private static final long HEART_BEAT_RATE = 20 * 1000;

    // 每20秒检查一次连接状态
    public Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != webSocketClient) {
                if (webSocketClient.isClosed()) {
                    // The same client object, and so the same callbacks, is reused for the
                    // reconnect.
                    reconnect();
                }
            } else {
                //如果client已为空，重新初始化连接
                webSocketClient = null;
                connect();
            }
            // The tick always reposts itself, so an address that connect rejects is simply retried
            // every 20 seconds.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    public final void reconnect() {
        // When called from a heartbeat tick, nothing is pending yet, and the tick reposts itself
        // after this returns.
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    webSocketClient.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
