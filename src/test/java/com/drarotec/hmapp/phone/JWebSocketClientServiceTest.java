package com.drarotec.hmapp.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.drarotec.hmapp.testing.ServerRule;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 58: the call socket service connects to the stored seat address and signs the seat in. */
@RunWith(RobolectricTestRunner.class)
public class JWebSocketClientServiceTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Test
    public void seatSignsInOnTheCallSocket() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        WebSocketServer seats = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) { }
            public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            public void onMessage(WebSocket conn, String message) { received.add(message); }
            public void onError(WebSocket conn, Exception ex) { }
            public void onStart() { }
        };
        seats.start();
        try {
            for (int i = 0; i < 100 && seats.getPort() == 0; i++) {
                Thread.sleep(20);
            }
            SharedPreferences prefs = server.prefs();
            prefs.edit().putString("call_socket_address", "ws://127.0.0.1:" + seats.getPort())
                    .putString("call_account", "10004_8150").commit();
            JWebSocketClientService service = Robolectric.buildService(JWebSocketClientService.class).create().startCommand(0, 1).get();
            for (int i = 0; i < 100 && received.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(prefs.getBoolean("socket_state", false));
            assertTrue(received.toString(), received.get(1).contains("\"messageId\":100") && received.get(1).contains("\"agentID\":\"8150\""));
            service.closeSocket();
        } finally {
            seats.stop(1000);
        }
    }
}
