package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.bean.NativeFlutterEntity;
import com.drarotec.hmapp.flutter.AndroidFlutterActivity;
import com.drarotec.hmapp.light.bean.LightLoginRes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.UserDbHelper;

/**
 * 启动页: the launcher. Sends the user on as the tree does: the guide on first run (HAS_GUIDE),
 * the light main page after a light login, the login screen while no user is stored, else the main
 * screen of the stored edition, with the extras of a tapped notification (JPushReceiver).
 */
public class SplashActivity extends Activity {

    /** Finished by FlutterMessageRouter on "exitApp". */
    public static SplashActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        if (!SpUtils.getBoolean(this, "HAS_GUIDE")) {
            startActivity(new Intent(this, GuideActivity.class));
        } else if ("lightHmc".equals(SpUtils.getString(this, "IS_NEW_HMC")) && SpUtils.getBoolean(this, "loginSuccess")) {
            openLightMain();
        } else if (hasNoUser()) {
            LoginCloudActivity.start(this);
        } else if ("cloudHmc".equals(SpUtils.getString(this, "IS_NEW_HMC"))) {
            startActivity(new Intent().setClassName(this, "com.drarotec.hmapp.refactor2.activity.HmcMainActivity").putExtras(getIntent()));
        } else {
            startActivity(new Intent().setClassName(this, "com.drarotec.hmapp.activity.MainActivity").putExtras(getIntent()));
        }
        finish();
    }

    /**
     * A light login stores no user row: its main page opens as the light login opens it, from the
     * login reply, address, tenant and watermark that it saved, with a tapped notification's
     * receiveType and auditData added to the login reply's data.
     */
    private void openLightMain() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        NativeFlutterEntity entity = new NativeFlutterEntity();
        entity.setRouteUrl("/lightMainPage");
        entity.setUrlPath(SpUtils.getString(this, "baseUrl"));
        LightLoginRes res = JsonUtils.fromJson(SpUtils.getString(this, "loginData"), LightLoginRes.class);
        JsonObject data = res == null || res.data == null ? new JsonObject() : gson.toJsonTree(res.data).getAsJsonObject();
        data.addProperty("receiveType", getIntent().getStringExtra("receiveType"));
        data.addProperty("auditData", getIntent().getStringExtra("auditData"));
        entity.setData(data);
        entity.setSystemType("lightHmc");
        entity.setPageId("lightMainPage");
        entity.setTenantId(SpUtils.getString(this, "tenantId"));
        entity.setWatermark(SpUtils.getBoolean(this, "lightWatermark"));
        entity.setUserName(SpUtils.getString(this, "lightUserName"));
        entity.setEmpCode(SpUtils.getString(this, "lightEmpCode"));
        AndroidFlutterActivity.startWithRoute(this, gson.toJson(entity));
    }

    private boolean hasNoUser() {
        Cursor cursor = UserDbHelper.getInstance(this).queryUser();
        try {
            return cursor.getCount() == 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
