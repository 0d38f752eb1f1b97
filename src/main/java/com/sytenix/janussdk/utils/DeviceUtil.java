package com.sytenix.janussdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:
 * 设备信息，作为 SIP 注册的 User-Agent 头
 */
public class DeviceUtil {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String getDeviceInfoJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", "Android");
            json.put("systemVersion", SystemUtil.getSystemVersion());
            json.put("systemModel", SystemUtil.getSystemModel());
            json.put("deviceBrand", SystemUtil.getDeviceBrand());
            json.put("sdkInt", Build.VERSION.SDK_INT);
            if (appContext != null) {
                json.put("packageName", appContext.getPackageName());
                try {
                    PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                    json.put("appVersion", info.versionName);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        return json.toString();
    }
}
