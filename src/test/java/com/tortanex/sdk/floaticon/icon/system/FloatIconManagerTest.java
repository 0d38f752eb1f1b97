package com.tortanex.sdk.floaticon.icon.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.drarotec.hmapp.light.activity.LightHomingBrowserActivity;
import com.drarotec.hmapp.testing.ServerRule;
import com.drarotec.hmapp.testing.ShadowNoFileServer;
import com.tortanex.sdk.floaticon.R;
import com.tortanex.sdk.jsbridge.x5web.HomingWebView;
import com.tortanex.sdk.record.service.AudioRecordService;

import io.flutter.plugin.common.StringCodec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import unnamed.FlutterEngineCache;

/**
 * The light AI face consult sets up the float icon; while the consult page records, the
 * icon shows over the other screens and its "to detail" opens the consult page again for the
 * recorded customer. The icon's animation views are the test-side stand-in org.libpag.PAGView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fi.iki.elonen", shadows = ShadowNoFileServer.class)
public class FloatIconManagerTest {

    @Rule
    public ServerRule server = new ServerRule("lightHmc");

    private static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    private static View floatWindow() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && root.findViewById(R.id.toDetail) != null) {
                return root;
            }
        }
        return null;
    }

    @Test
    public void theIconOpensTheRecordedConsult() throws Exception {
        server.signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        AudioRecordService recorder = Robolectric.buildService(AudioRecordService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioRecordService.class), recorder.onBind(new Intent()));

        ActivityController<AndroidFlutterActivity> flutter = Robolectric.buildActivity(AndroidFlutterActivity.class).setup();
        FlutterEngineCache.getInstance().get("default_engine_id").getDartExecutor().dispatchToHandler(
                "com.beltatix.basic.message.channel", StringCodec.INSTANCE.encodeMessage(
                        "{\"pageId\":\"lightAiFace\",\"data\":\"{\\\"triageId\\\":\\\"t1\\\",\\\"customerId\\\":\\\"c1\\\","
                                + "\\\"customerName\\\":\\\"李四\\\",\\\"applyStatus\\\":3}\"}"), null);
        Intent consult = shadowOf(app).getNextStartedActivity();
        assertEquals(LightHomingBrowserActivity.class.getName(), consult.getComponent().getClassName());
        flutter.pause().stop();

        ActivityController<LightHomingBrowserActivity> page = Robolectric.buildActivity(LightHomingBrowserActivity.class, consult).setup();
        HomingWebView web = page.get().findViewById(com.drarotec.hmapp.R.id.webView);
        web.getAppBridge().postMessage("{\"type\":0,\"methodName\":\"startAudioRecord\",\"callbackId\":\"cb1\",\"params\":"
                + "{\"outer_context\":{\"customer\":{\"outerCustomerId\":\"c1\",\"nickname\":\"李四\",\"outerConsultId\":\"t1\"}},"
                + "\"faceAnswerRecordId\":\"a1\",\"flashId\":\"f1\"}}");
        idle();
        page.pause().stop().destroy();
        flutter.restart().resume();
        View icon = null;
        for (int i = 0; i < 40 && icon == null; i++) {
            idle();
            icon = floatWindow();
        }
        assertNotNull(icon);
        icon.findViewById(R.id.flCollapseView).performClick();
        icon.findViewById(R.id.toDetail).performClick();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(LightHomingBrowserActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("t1", again.getStringExtra("triageId"));
        recorder.stopRecording();
    }
}
