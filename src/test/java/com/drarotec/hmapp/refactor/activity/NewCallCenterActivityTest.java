package com.drarotec.hmapp.refactor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.MainActivity;
import com.drarotec.hmapp.phone.JWebSocketClientService;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Me → 呼叫中心 checks the seat's bound numbers and opens the call-centre account page, which shows the configured seat and signs it in on the
 * call platform, which puts the page in the connected state; a seat also bound to a desk phone is first warned that it goes offline there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.webrtc")
public class NewCallCenterActivityTest {

    @Rule
    public ServerRule server = new ServerRule("newHmc");

    @Test
    public void theSeatIsSignedIn() throws Exception {
        NewCallActivityTest.Gateway gateway = new NewCallActivityTest.Gateway();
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
                    .putString("call_bind_phone", "13900000001").putString("call_center_type", "1")
                    .putString("call_center_state", "H").putString("call_socket_address", "ws://127.0.0.1:1").commit();
            server.server.store.insert("callNumBinds", JsonParser.parseString("{cno:'8150',telType:2,isBind:1,tel:'13900000001'}").getAsJsonObject());
            // Me → 呼叫中心 checks the seat's bound numbers (only the app here), then opens the call-centre page.
            MainActivity main = openCallCentre();
            Intent opened = null;
            for (int i = 0; i < 100 && opened == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                opened = shadowOf(main).getNextStartedActivity();
                opened = opened != null && NewCallCenterActivity.class.getName().equals(opened.getComponent().getClassName()) ? opened : null;
            }
            NewCallCenterActivity page = Robolectric.buildActivity(NewCallCenterActivity.class, opened).setup().get();
            assertEquals(View.VISIBLE, page.findViewById(R.id.sv_content).getVisibility());
            TextView state = page.findViewById(R.id.tv_connect_state);
            for (int i = 0; i < 200 && !"呼叫通畅".contentEquals(state.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("呼叫通畅", state.getText().toString());
            assertEquals("已注册", ((TextView) page.findViewById(R.id.tv_register_status)).getText().toString());
            assertEquals("已绑定", ((TextView) page.findViewById(R.id.tv_bind_status)).getText().toString());
            assertEquals("8150", server.server.store.all("callSignIns").get(0).get("crmId").getAsString());
            page.finish();
        } finally {
            gateway.stop(1000);
        }
    }

    /** Taps Me → 呼叫中心 on the main screen, whose call socket service binds. */
    private static MainActivity openCallCentre() {
        JWebSocketClientService socket = Robolectric.buildService(JWebSocketClientService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class), socket.onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menu = main.findViewById(R.id.flow);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("呼叫中心".contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.menu_tv)).getText())) {
                menu.getChildAt(i).performClick();
            }
        }
        return main;
    }

    @Test
    public void aSeatBoundToADeskPhoneIsWarnedFirst() throws Exception {
        server.signIn();
        server.prefs().edit().putString("call_account", "8150").putString("call_center_type", "1")
                .putString("call_center_state", "H").commit();
        server.server.store.insert("callNumBinds", JsonParser.parseString("{cno:'8150',telType:1,isBind:1,tel:'02088880000'}").getAsJsonObject());
        MainActivity main = openCallCentre();
        BooleanSupplier warned = () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && "外呼上线提醒".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText());
        for (int i = 0; i < 100 && !warned.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(warned.getAsBoolean());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anUnreachablePlatformShowsTheError() throws Exception {
        server.signIn();
        server.prefs().edit().putString("call_account", "8150").putString("call_password", "seat-pw").putString("call_hms_soft", "7000001")
                .putString("call_register_address", "http://127.0.0.1:9").putString("call_center_type", "1").commit();
        MainActivity main = openCallCentre();
        shadowOf(Looper.getMainLooper()).idle();
        NewCallCenterActivity page = Robolectric.buildActivity(NewCallCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        BooleanSupplier shown = () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc)).getText().toString().startsWith("鉴权失败\n");
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(shown.getAsBoolean());
        assertEquals("未注册", ((TextView) page.findViewById(R.id.tv_register_status)).getText().toString());
    }
}
