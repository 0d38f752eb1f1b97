package com.tortanex.sdk.jsbridge;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.tortanex.sdk.homing.BuildConfig;
import com.tortanex.sdk.homing.method.GetHomingSdkVersionMethod;
import com.tortanex.sdk.homing.method.OpenFileMethod;
import com.tortanex.sdk.jsbridge.manager.JsBridgeManager;
import com.tortanex.sdk.jsbridge.x5web.HomingWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * The homing JS bridge: a message that the page posts reaches the app method registered
 * under its name, and the answer goes back to the page's callback. The SDK runs inside the host
 * app, so a plain Application hosts it here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeTest {

    @Test
    public void pageCallReachesTheAppMethodAndItsAnswerReturns() {
        JsBridgeManager manager = pageWithSdkVersionMethod();
        HomingWebView webView = manager.getWebView();

        manager.getAppBridge().postMessage("{\"type\":0,\"methodName\":\"getHomingSdkVersionMethod\",\"callbackId\":\"cb1\"}");
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.hetBridge._nativeCallback("));
        assertTrue(js, js.contains("\"callbackId\":\"cb1\""));
        assertTrue(js, js.contains("\"version\":\"" + BuildConfig.MODULEVERSION + "\""));
    }

    @Test
    public void unknownMethodOrMissingCallbackIdGetsNoAnswer() {
        JsBridgeManager manager = pageWithSdkVersionMethod();
        HomingWebView webView = manager.getWebView();

        manager.getAppBridge().postMessage("{\"type\":0,\"methodName\":\"noSuch\",\"callbackId\":\"cb2\"}");
        manager.getAppBridge().postMessage("{\"type\":0,\"methodName\":\"getHomingSdkVersionMethod\"}");
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void aFileOfExactlyOneChunkEndsWithACompleteAnswer() throws Exception {
        JsBridgeManager manager = pageWithSdkVersionMethod();
        manager.registerMethod(new OpenFileMethod());
        File file = File.createTempFile("flash", ".wav");
        file.deleteOnExit();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(1024 * 1024);
        }

        manager.getAppBridge().postMessage("{\"type\":0,\"methodName\":\"openFile\",\"callbackId\":\"cb3\","
                + "\"params\":{\"path\":\"" + file.getAbsolutePath() + "\"}}");
        ShadowLooper.idleMainLooper();

        String js = shadowOf(manager.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js.length() > 200 ? js.substring(0, 200) : js, js.contains("\"complete\":1"));
    }

    /** A shown web view (its posts run once it is attached) with the SDK version method registered. */
    private static JsBridgeManager pageWithSdkVersionMethod() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomingWebView webView = new HomingWebView(activity);
        activity.setContentView(webView);
        JsBridgeManager manager = new JsBridgeManager(activity, webView);
        manager.registerMethod(new GetHomingSdkVersionMethod());
        return manager;
    }
}
