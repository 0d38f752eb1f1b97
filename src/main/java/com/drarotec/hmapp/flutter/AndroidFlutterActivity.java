/*
 * Hosts a Flutter UI on a cached engine and connects it to native push, a broadcast receiver, the
 * status bar and an optional watermark. startWithRoute puts a route into the launch Intent, and
 * once the Flutter surface exists that route goes to FlutterBridge. After the first frame, the
 * watermark is drawn and the bridge is set up if its channel is still null. onCreate registers the
 * receiver and onDestroy unregisters it, while FlutterBridge.release runs whenever the Flutter UI
 * stops being shown.
 */
package com.drarotec.hmapp.flutter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.receiver.JPushReceiver;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.engine.FlutterEngine;

import unnamed.StatusBarUtil;
import unnamed.FlutterEngineCache;
import unnamed.WatermarkBuilder;
import unnamed.SpUtils;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import unnamed.PushManager;
import unnamed.FlutterBridge;
import unnamed.UserDbHelper;

/**
 * This activity runs on the engine cached under "default_engine_id". That id must match in provideFlutterEngine, getCachedEngineId
 * and startWithRoute.
 */
public class AndroidFlutterActivity extends FlutterActivity {
    /**
     * Shared by all instances and overwritten with the newest one in each onCreate;
     * onFlutterUiDisplayed hands it to FlutterBridge.initFlutterEngine.
     */
    public static Activity currentActivity;
    public static Window currentWindow;
    public BroadcastReceiver audit_receiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens instead of being
        // covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        String jp_account = UserDbHelper.getInstance(this).getAccount();
        if (!TextUtils.isEmpty(jp_account)) {
            //开启极光推送
            PushManager.getInstance().sendTextMessage(jp_account);
        }
        if (JPushInterface.isPushStopped(App.getAppContext())) {
            //重新开启推送功能
            PushManager.getInstance().resumePush();
        }
        currentActivity = this;
        currentWindow = getWindow();
        StatusBarUtil.setStatusBarTransparent(this);
        registerAuditReceiver();
    }

    private void registerAuditReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("audit");
        audit_receiver = new JPushReceiver();
        // On API 26 and above, the flagged overload is used with RECEIVER_NOT_EXPORTED; below
        // that, only the two-argument form exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(audit_receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(audit_receiver, filter);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs after every resume, so the status bar style is reapplied each time the activity
        // returns to the front.
        StatusBarUtil.setLightStatusBarAuto(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    //将启动路由交给 Flutter 端
    @Override
    public void onFlutterSurfaceViewCreated(@NonNull FlutterSurfaceView flutterView) {
        super.onFlutterSurfaceViewCreated(flutterView);
        // Reads the route set by startWithRoute; it is null if the Intent was built without
        // extra_route, and that null is passed on as is.
        String url = this.getIntent().getStringExtra("extra_route");
        new StringBuilder().append("*********创建时*********").append(url);
        FlutterBridge.setInitialRoute(url);
    }

    //水印是否尚未绘制
    public boolean waterShown = true;

    @Override
    public void onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed();
        // The watermark is drawn only when IS_NEW_HMC is not "lightHmc" and showWater is true.
        if (!"lightHmc".equals(SpUtils.getString(this, "IS_NEW_HMC")) && SpUtils.getBoolean(this, "showWater")) {
            UserDbHelper loginManager = UserDbHelper.getInstance(this);
            // Name and code are joined with no separator: name "A" and code "001" give "A001".
            String text = loginManager.getEmpName() + loginManager.getEmpCode();
            // This callback can run more than once; the flag limits drawing to the first call per
            // instance.
            if (waterShown) {
                waterShown = false;
                // Colour 0x22000000 is black with alpha 0x22, about 13% opacity.
                WatermarkBuilder.getInstance()
                        .setText(text)
                        .setColor(0x22000000)
                        .setTextSize(14f)
                        .setRotation(-30f)
                        .show(this);
            }
        }

        // Passes the static currentActivity, which is this instance unless a later onCreate
        // replaced it.
        if (FlutterBridge.channel == null) {
            FlutterBridge.initFlutterEngine(currentActivity);
        }
    }


    //从缓存中取出已创建的引擎
    @Override
    @Nullable
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // This returns null if nothing is cached under the id. The id must equal what getCachedEngineId returns.
        return FlutterEngineCache.getInstance().get("default_engine_id");
    }

    //获取FlutterEngine的缓存id
    @Override
    @Nullable
    public String getCachedEngineId() {
        return "default_engine_id";
    }

    @Override
    public void onFlutterUiNoLongerDisplayed() {
        super.onFlutterUiNoLongerDisplayed();
        // Runs each time the Flutter UI stops being shown, not only on destroy.
        FlutterBridge.release(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audit_receiver != null) unregisterReceiver(audit_receiver);
        waterShown = true;
    }

    /**
     * destroy_engine_with_activity set to false keeps the cached engine alive after this activity
     * ends, so later launches can reuse it.
     */
    public static void startWithRoute(Context context, String route) {
        //以缓存的引擎和指定路由启动页面
        Intent intent = new Intent(context, AndroidFlutterActivity.class)
                .putExtra("cached_engine_id", "default_engine_id")
                .putExtra("background_mode", FlutterActivityLaunchConfigs.BackgroundMode.opaque.name())
                .putExtra("extra_route", route)
                .putExtra("destroy_engine_with_activity", false);
        context.startActivity(intent);
    }

}
