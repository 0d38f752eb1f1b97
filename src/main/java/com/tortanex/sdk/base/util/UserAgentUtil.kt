/*
 * Builds a semicolon-separated user-agent string from app, OS, device, network and locale details.
 * getUserAgent calls the small getters in a fixed field order, appends a Gson-serialized
 * FromAgentBean as the last field, and then escapes characters outside printable ASCII.
 */
package com.tortanex.sdk.base.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings

import com.tortanex.sdk.base.bean.FromAgentBean
import com.google.gson.Gson

import java.util.Locale

object UserAgentUtil {

    private const val APP_SOURCE = "HOMING_CHANNEL"

    /**
     * platformId defaults to empty, so the string then starts with ";app;".
     */
    fun getUserAgent(context: Context, platformId: String = ""): String {
        val buffer = StringBuffer()
        val gson = Gson()
        val fromAgent = getFromAgent(context)
        // Field positions come from this append order, and every field, the last included, ends in
        // ";". Null getter results are appended as the text "null", and semicolons inside values
        // are not escaped.
        val userAgent = buffer.append(platformId).append(";")
                .append("app").append(";")
                .append(getAppVersionName(context)).append(";")
                .append("Android").append(";")
                .append(getDeviceId(context)).append(";")
                .append(getOSVersionName()).append(";")
                .append(getOSVersionCode()).append(";")
                .append(getOSVersionDisplayName()).append(";")
                .append(getBrandName()).append(";")
                .append(getModelName()).append(";")
                .append(getAppSource(context, APP_SOURCE)).append(";")
                .append(getNetType(context)).append(";")
                .append(getPackageName(context)).append(";")
                .append(getSystemLanguage()).append(";")
                .append(gson.toJson(fromAgent)).append(";").toString()
        // Escape every character outside printable ASCII as \uXXXX
        val sb = StringBuffer()
        for (c in userAgent) {
            if (c > '\u001f' && c < '\u007f') {
                sb.append(c)
            } else {
                // Kotlin chars are UTF-16 units, so a character outside the Basic Multilingual
                // Plane gives two escapes, one per surrogate.
                sb.append(String.format("\\u%04x", c.code))
            }
        }
        return sb.toString()
    }

    fun getFromAgent(context: Context): FromAgentBean {
        // Only apkChannel is set, to the package name; Gson writes whatever other fields the bean
        // holds.
        return FromAgentBean(apkChannel = getPackageName(context))
    }

    fun getOSVersionName(): String? {
        return Build.VERSION.RELEASE
    }

    fun getOSVersionCode(): Int {
        return Build.VERSION.SDK_INT
    }

    fun getOSVersionDisplayName(): String? {
        return Build.DISPLAY
    }

    /**
     * Gives null when versionName is null and an empty string when the lookup throws.
     */
    fun getAppVersionName(context: Context): String? {
        return try {
            context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getPackageName(context: Context): String = context.packageName

    /**
     * Falls back to "Android" when the app has no meta-data bundle, the key is absent or not a
     * string, or the lookup throws.
     */
    fun getAppSource(context: Context, metaName: String?): String {
        return try {
            context.packageManager?.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
            )?.metaData?.getString(metaName) ?: "Android"
        } catch (e: Exception) {
            e.printStackTrace()
            return "Android"
        }
    }

    fun getSystemLanguage(): String? {
        return Locale.getDefault()?.language ?: null
    }

    fun getBrandName(): String? {
        return Build.BRAND
    }

    fun getModelName(): String? {
        return Build.MODEL
    }

    fun getNetType(context: Context): String? {
        val manager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when there is no active network; otherwise a type name such as "WIFI" or "MOBILE".
        return manager.activeNetworkInfo?.typeName
    }

    fun getDeviceId(context: Context?): String? {
        // A null context gives an empty string instead of the ANDROID_ID value.
        context ?: return ""
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
