package com.sytenix.janussdk.utils;

import android.util.Log;

/**
 * 功能描述:
 * SDK 日志，开关由 TiPhone.setDebug 经 Builder 设置
 */
public class LogUtils {

    private static final String TAG = "TiPhoneSDK";
    private static boolean logSwitch = false;

    public static class Builder {
        public Builder setLogSwitch(boolean logSwitch) {
            LogUtils.logSwitch = logSwitch;
            return this;
        }
    }

    public static void i(Object msg) {
        if (logSwitch) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void d(Object msg) {
        if (logSwitch) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String format, Object... args) {
        if (logSwitch) {
            Log.d(TAG, String.format(format, args));
        }
    }

    public static void e(Object msg) {
        if (!logSwitch) {
            return;
        }
        if (msg instanceof Throwable) {
            Log.e(TAG, String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
