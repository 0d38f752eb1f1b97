package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytenix.janussdk.plugin.IncomingWebSocketMessenger;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The visit form's dial button checks the seat's bound numbers and opens the call screen on the masked
 * number, which signs the configured seat in on the call platform, opens its push socket
 * and registers the seat's extension on the call gateway (Janus SIP plugin over WebSocket).
 * A seat also bound to a desk phone is first warned that it goes offline there.
 * The media engine's native parts do nothing here (org.webrtc instrumented).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.webrtc")
public class NewCallActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    /** A loopback stand-in of the call gateway (/janus) and the seat push socket (/push). */
    static class Gateway extends WebSocketServer {
        final List<String> janus = new CopyOnWriteArrayList<>();
        final List<String> push = new CopyOnWriteArrayList<>();
        volatile boolean stomp;

        Gateway() {
            super(new InetSocketAddress("127.0.0.1", 0), Collections.singletonList(
                    new Draft_6455(Collections.emptyList(), Arrays.asList(new Protocol("janus-protocol"), new Protocol("")))));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            if (conn.getResourceDescriptor().startsWith("/push")) {
                push.add(message);
                if (stomp && message.contains("CONNECT")) {
                    conn.send("a[\"CONNECTED\\nversion:1.1\\n\\n\\u0000\"]");
                }
                return;
            }
            janus.add(message);
            try {
                JSONObject in = new JSONObject(message);
                String t = in.optString("transaction");
                switch (in.optString("janus")) {
                    case "create":
                    case "attach":
                        conn.send("{\"janus\":\"success\",\"transaction\":\"" + t + "\",\"data\":{\"id\":"
                                + ("create".equals(in.optString("janus")) ? 1001 : 2002) + "}}");
                        break;
                    case "message":
                        String request = in.getJSONObject("body").optString("request");
                        String result = "configuration".equals(request)
                                ? "{\"event\":\"configuration\",\"turnserver\":\"127.0.0.1:3478\",\"turnserver_account\":\"t\","
                                + "\"turnserver_passwd\":\"t\",\"sip_server\":\"127.0.0.1\",\"sip_server_port\":\"5060\"}"
                                : "register".equals(request) ? "{\"event\":\"registered\"}" : null;
                        conn.send("{\"janus\":\"ack\",\"transaction\":\"" + t + "\"}");
                        if (result != null) {
                            conn.send("{\"janus\":\"event\",\"session_id\":1001,\"sender\":2002,\"plugindata\":{\"plugin\":"
                                    + "\"janus.plugin.sip\",\"data\":{\"sip\":\"event\",\"result\":" + result + "}}}");
                        }
                        break;
                    default:
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }

    @Test
    public void theSeatIsRegisteredOnTheGateway() throws Exception {
        Gateway gateway = new Gateway();
        gateway.start();
        try {
            for (int i = 0; i < 100 && gateway.getPort() == 0; i++) {
                Thread.sleep(20);
            }
            String ws = "ws://127.0.0.1:" + gateway.getPort();
            JsonObject seat = new JsonObject();
            seat.addProperty("enterpriseId", "7000001");
            seat.addProperty("crmId", "8150");
            seat.addProperty("password", "seat-pw");
            seat.addProperty("exten", "8150");
            seat.addProperty("cno", "8150");
            seat.addProperty("extenPassword", "sip-pw");
            seat.addProperty("secretKey", "k");
            seat.addProperty("isTelVerify", "0");
            seat.addProperty("cookieName", "SESSION");
            seat.addProperty("cookieValue", "c1");
            seat.addProperty("websocketUrl", ws + "/push");
            JsonArray sips = new JsonArray();
            JsonObject sip = new JsonObject();
            sip.addProperty("url", ws + "/janus");
            sips.add(sip);
            seat.add("webrtcSips", sips);
            server.server.store.insert("callSeats", seat);
            server.signIn();
            server.prefs().edit().putString("call_account", "8150").putString("call_password", "seat-pw")
                    .putString("call_hms_soft", "7000001").putString("call_register_address", server.server.url())
                    .putString("call_bind_phone", "13900000001").putString("call_center_type", "1").commit();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
            server.server.store.insert("callNumBinds", JsonParser.parseString("{cno:'8150',telType:2,isBind:1,tel:'13900000001'}").getAsJsonObject());
            for (String field : new String[]{"ctm_name:王小姐", "rvi_tel:13912345678"}) {
                server.server.store.insert("appForm:rvinfo", JsonParser.parseString("{type:'1',name:'" + field.split(":")[0]
                        + "',title:'" + field.split(":")[0] + "',value:'" + field.split(":")[1] + "'}").getAsJsonObject());
            }

            // The visit form's dial button checks the seat's bound numbers, then opens the call screen.
            App.setBaseInfo(new BaseInfoBean());
            NewAddVisitActivity visit = Robolectric.buildActivity(NewAddVisitActivity.class).setup().get();
            for (int i = 0; i < 100 && visit.findValueView("rvi_tel") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            visit.findViewById(R.id.iv_dial).performClick();
            Intent intent = null;
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                intent = shadowOf(visit).getNextStartedActivity();
            }
            assertEquals(NewCallActivity.class.getName(), intent.getComponent().getClassName());
            NewCallActivity page = Robolectric.buildActivity(NewCallActivity.class, intent).setup().get();
            assertEquals("王小姐", ((TextView) page.findViewById(R.id.contact_name)).getText().toString());
            assertEquals("139****5678", ((TextView) page.findViewById(R.id.tv_number)).getText().toString());
            // The push socket connects on its own thread, so wait for both sockets.
            for (int i = 0; i < 200 && (!String.valueOf(gateway.janus).contains("\"register\"") || gateway.push.isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("8150", server.server.store.all("callSignIns").get(0).get("crmId").getAsString());
            assertTrue(gateway.push.toString(), gateway.push.get(0).contains("CONNECT"));
            assertTrue(gateway.janus.toString(), gateway.janus.get(1).contains("\"plugin\":\"janus.plugin.sip\""));
            JSONObject register = null;
            for (String m : gateway.janus) {
                JSONObject body = new JSONObject(m).optJSONObject("body");
                register = body != null && "register".equals(body.optString("request")) ? body : register;
            }
            assertEquals("sip:70000018150@127.0.0.1:5060", register.getString("username"));
            assertEquals("sip-pw", register.getString("secret"));
            // The mute button mutes the microphone, and a second tap turns it back on.
            AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
            page.findViewById(R.id.iv_mute).performClick();
            assertTrue(audio.isMicrophoneMute());
            shadowOf(Looper.getMainLooper()).idle(); // the click debounce re-enables on the main looper
            page.findViewById(R.id.iv_mute).performClick();
            assertFalse(audio.isMicrophoneMute());
            page.finish();
        } finally {
            gateway.stop(1000);
        }
    }

    @Test
    public void theSeatLoginFrameDeclaresTheLengthOfItsBody() throws Exception {
        Gateway gateway = new Gateway();
        gateway.stomp = true;
        gateway.start();
        try {
            for (int i = 0; i < 100 && gateway.getPort() == 0; i++) {
                Thread.sleep(20);
            }
            // A seat bound to a 12-digit desk number.
            new IncomingWebSocketMessenger(RuntimeEnvironment.getApplication(), "ws://127.0.0.1:" + gateway.getPort() + "/push",
                    null, "7000001", "8150", "075588880000", "SESSION", "c1").connect();
            String login = null;
            for (int i = 0; i < 200 && login == null; i++) {
                Thread.sleep(50);
                for (String m : gateway.push) {
                    login = m.contains("handle/login") ? m : login;
                }
            }
            String frame = new JSONArray(login).getString(0);
            String body = frame.substring(frame.indexOf("\n\n") + 2, frame.indexOf('\u0000'));
            assertTrue(frame, frame.contains("content-length:" + body.getBytes(StandardCharsets.UTF_8).length + "\n"));
        } finally {
            gateway.stop(1000);
        }
    }

    @Test
    public void aSeatBoundToADeskPhoneIsWarnedBeforeDialling() throws Exception {
        server.signIn();
        server.prefs().edit().putString("call_account", "8150").putString("call_center_type", "1").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
        server.server.store.insert("callNumBinds", JsonParser.parseString("{cno:'8150',telType:1,isBind:1,tel:'02088880000'}").getAsJsonObject());
        server.server.store.insert("appForm:rvinfo", JsonParser.parseString("{type:'1',name:'rvi_tel',title:'rvi_tel',value:'13912345678'}").getAsJsonObject());
        App.setBaseInfo(new BaseInfoBean());
        NewAddVisitActivity visit = Robolectric.buildActivity(NewAddVisitActivity.class).setup().get();
        for (int i = 0; i < 100 && visit.findValueView("rvi_tel") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        visit.findViewById(R.id.iv_dial).performClick();
        BooleanSupplier warned = () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && "外呼上线提醒".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText());
        for (int i = 0; i < 100 && !warned.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(warned.getAsBoolean());
        assertNull(shadowOf(visit).getNextStartedActivity());
    }
}
