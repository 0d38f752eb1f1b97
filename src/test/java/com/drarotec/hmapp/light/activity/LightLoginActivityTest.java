package com.drarotec.hmapp.light.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.SplashActivity;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.drarotec.hmapp.receiver.JPushReceiver;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.jpush.android.api.JPushInterface;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StringCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FlutterEngineCache;

/** Light password login finds the tenant's organisation, logs in and opens the Flutter main page, which gets its route, also from a tapped notification later. */
@RunWith(RobolectricTestRunner.class)
public class LightLoginActivityTest {

    @Rule
    public ServerRule server = new ServerRule("lightHmc");

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void passwordLoginOpensTheMainPage() throws Exception {
        server.server.store.user(ServerRule.ACCOUNT).addProperty("appWaterMarkEnable", 1);
        server.server.store.user(ServerRule.ACCOUNT).addProperty("userName", "李四");
        LightLoginActivity activity = Robolectric.buildActivity(LightLoginActivity.class).setup().get();
        idle(1);
        View form = activity.passwordFragment.getView();
        ((EditText) form.findViewById(R.id.et_code)).setText(ServerRule.TENANT_CODE);
        ((EditText) form.findViewById(R.id.et_password)).setText(ServerRule.PASSWORD);
        ((EditText) form.findViewById(R.id.et_phone)).setText(ServerRule.ACCOUNT);
        TextView org = form.findViewById(R.id.et_org);
        for (int i = 0; i < 100 && org.getText().length() == 0; i++) {
            idle(1);
        }
        assertEquals("本机门店", org.getText().toString());
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        form.findViewById(R.id.btn).performClick();

        Intent main = null;
        for (int i = 0; i < 100 && main == null; i++) {
            idle(1);
            main = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(AndroidFlutterActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getStringExtra("extra_route").contains("lightMainPage"));
        assertEquals("1001", server.prefs().getString("tenantId", null));
        assertEquals("本机门店", server.prefs().getString("lightOrgName", null));
        // The main page is the process's first Flutter page: the engine's channel gets its route once.
        List<String> sent = new ArrayList<>();
        FlutterEngineCache.getInstance().put("default_engine_id", new FlutterEngine(activity) {
            final DartExecutor dart = new DartExecutor() {
                @Override
                public void send(String channel, ByteBuffer message, BinaryReply callback) {
                    if ("com.beltatix.basic.message.channel".equals(channel)) sent.add(StringCodec.INSTANCE.decodeMessage(message));
                }
            };

            @Override
            public DartExecutor getDartExecutor() {
                return dart;
            }
        });
        Robolectric.buildActivity(AndroidFlutterActivity.class, main).setup();
        assertEquals(Arrays.asList(main.getStringExtra("extra_route")), sent);

        // A tapped notification goes through the launcher, which opens the light main page again.
        server.prefs().edit().putBoolean("HAS_GUIDE", true).commit();
        activity.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setClass(activity, JPushReceiver.class)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"101\"}"));
        idle(1);
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent again = shadowOf(splash).getNextStartedActivity();
        assertEquals(AndroidFlutterActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getStringExtra("extra_route").contains("lightMainPage"));
        // With the login's watermark, user name and employee code, and the notification for the page.
        JsonObject route = JsonParser.parseString(again.getStringExtra("extra_route")).getAsJsonObject();
        assertEquals("1001", route.get("tenantId").getAsString());
        assertTrue(route.get("watermark").getAsBoolean());
        assertEquals("李四", route.get("userName").getAsString());
        assertEquals(ServerRule.ACCOUNT, route.get("empCode").getAsString());
        assertEquals("audit", route.getAsJsonObject("data").get("receiveType").getAsString());
        assertEquals("{\"type\":\"101\"}", route.getAsJsonObject("data").get("auditData").getAsString());
        // A second Flutter page gets its own route.
        Robolectric.buildActivity(AndroidFlutterActivity.class, again).setup();
        assertEquals(Arrays.asList(main.getStringExtra("extra_route"), again.getStringExtra("extra_route")), sent);
    }
}
