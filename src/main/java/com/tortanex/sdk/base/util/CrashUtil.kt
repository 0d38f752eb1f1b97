/*
 * Wraps crash reporting behind a single object: logging, initialisation, user and device tagging,
 * custom key-value data and caught-exception reporting. Each public method has an empty body, so
 * calls return at once, in any order, with no effect.
 */
package com.tortanex.sdk.base.util

import android.content.Context

object CrashUtil {

    fun i(tag: String, log: String) {

    }

    fun d(tag: String, log: String) {

    }

    fun e(tag: String, log: String) {

    }

    /**
     * Returns the app's version name, or an empty string when versionName is null or the package
     * lookup throws.
     */
    private fun getVersion(context: Context): String {
        try {
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun init(context: Context, appId: String) {

    }

    fun setUserId(userId: String) {

    }

    fun setDeviceModel(context: Context, deviceModel: String) {

    }

    fun setDeviceId(context: Context, deviceId: String) {

    }

    fun setUserSceneTag(context: Context, sceneTag: Int) {

    }

    fun putUserData(context: Context, userkey: String, uservalue: String) {

    }

    fun postCatchedException(thr: Throwable) {

    }
}
