package com.sytenix.janussdk.utils;

import android.os.Build;

/**
 * 功能描述:
 * 系统版本、机型、品牌（写入通话日志）
 */
public class SystemUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
