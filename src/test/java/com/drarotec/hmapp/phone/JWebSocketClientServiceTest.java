package com.drarotec.hmapp.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** After a classic login whose call settings name the seat socket, the main screen's call socket service connects to it and signs the seat in. */
@RunWith(RobolectricTestRunner.class)
public class JWebSocketClientServiceTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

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
        ServiceController<JWebSocketClientService> service = Robolectric.buildService(JWebSocketClientService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class), service.get().onBind(new Intent()));
        try {
            for (int i = 0; i < 100 && seats.getPort() == 0; i++) {
                Thread.sleep(20);
            }
            server.server.store.user(ServerRule.ACCOUNT).add("appCallSet", JsonParser.parseString("{appCallIsInstall:'H',aszMobaccount:'10004_8150',"
                    + "aszMobpsw:'pw',appCallIp:'127.0.0.1:5060',appCallSocket:'127.0.0.1:" + seats.getPort() + "'}"));
            LoginCloudActivity login = Robolectric.buildActivity(LoginCloudActivity.class).setup().get();
            ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
            ((EditText) login.findViewById(R.id.et_account)).setText(ServerRule.ACCOUNT);
            ((EditText) login.findViewById(R.id.et_password)).setText(ServerRule.PASSWORD);
            login.findViewById(R.id.btn).performClick();
            Intent main = null;
            for (int i = 0; i < 100 && main == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                main = shadowOf(login).getNextStartedActivity();
                Thread.sleep(50);
            }
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            Robolectric.buildActivity(MainActivity.class, main).setup();
            assertEquals(JWebSocketClientService.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
            service.startCommand(0, 1);
            for (int i = 0; i < 100 && received.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(server.prefs().getBoolean("socket_state", false));
            assertTrue(received.toString(), received.get(1).contains("\"messageId\":100") && received.get(1).contains("\"agentID\":\"8150\""));
        } finally {
            service.get().closeSocket();
            seats.stop(1000);
        }
    }
}
