package com.drarotec.hmapp.light.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.drarotec.hmapp.testing.ShadowNoFileServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortanex.sdk.jsbridge.x5web.HomingWebView;
import com.tortanex.sdk.record.service.AudioRecordService;

import io.flutter.plugin.common.StringCodec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import unnamed.FlutterEngineCache;

/**
 * The light main page's lightAiFace message for a customer with no consult yet looks up
 * the user's AI seat and opens the AI face consult page for the triage with the seat's remaining
 * time, and the page's getAuthInfo call over the JS bridge is answered with the face token that
 * the light server gives the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fi.iki.elonen", shadows = ShadowNoFileServer.class)
public class LightHomingBrowserActivityTest {

    @Rule
    public ServerRule server = new ServerRule("lightHmc");

    private static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    @Test
    public void theConsultPageGetsTheLightToken() throws Exception {
        String token = server.signIn();
        JsonObject seat = new JsonObject();
        seat.addProperty("userId", server.server.store.userOfToken(token).get("id").getAsString());
        seat.addProperty("seatId", "s1");
        seat.addProperty("isEnable", true);
        seat.addProperty("remainDuration", 600);
        server.server.store.insert("aiSeats", seat);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        AudioRecordService recorder = Robolectric.buildService(AudioRecordService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioRecordService.class), recorder.onBind(new Intent()));

        Robolectric.buildActivity(AndroidFlutterActivity.class).setup();
        JsonObject face = new JsonObject();
        face.addProperty("lightBaseUrl", server.prefs().getString("baseUrl", null));
        face.addProperty("token", token);
        face.addProperty("tenantId", "1001");
        face.addProperty("userid", "1");
        face.addProperty("triageId", "t1");
        face.addProperty("customerId", "c1");
        face.addProperty("customerName", "李四");
        JsonObject message = new JsonObject();
        message.addProperty("pageId", "lightAiFace");
        message.addProperty("data", face.toString());
        FlutterEngineCache.getInstance().get("default_engine_id").getDartExecutor().dispatchToHandler(
                "com.beltatix.basic.message.channel", StringCodec.INSTANCE.encodeMessage(message.toString()), null);
        Intent consult = null;
        for (int i = 0; i < 100 && consult == null; i++) {
            idle();
            consult = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(LightHomingBrowserActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals("t1", consult.getStringExtra("triageId"));
        assertEquals("600", consult.getStringExtra("remainDuration"));

        LightHomingBrowserActivity page = Robolectric.buildActivity(LightHomingBrowserActivity.class, consult).setup().get();
        HomingWebView web = page.findViewById(R.id.webView);
        web.getAppBridge().postMessage("{\"type\":0,\"methodName\":\"getAuthInfo\",\"callbackId\":\"cb1\"}");
        String js = null;
        for (int i = 0; i < 100 && (js == null || !js.contains("cb1")); i++) {
            idle();
            js = shadowOf(web).getLastEvaluatedJavascript();
        }
        assertTrue(js, js != null && js.contains("\"callbackId\":\"cb1\""));
        JsonObject reply = JsonParser.parseString(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getAsJsonObject();
        String faceToken = reply.getAsJsonObject("response").getAsJsonObject("data").get("access_token").getAsString();
        assertEquals(ServerRule.ACCOUNT, server.server.store.userOfToken(faceToken).get("account").getAsString());
        recorder.stopRecording();
    }
}
