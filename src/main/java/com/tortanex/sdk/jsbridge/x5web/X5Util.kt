/*
 * Sets two loader options through initTbsSettings, then starts X5 core setup with
 * initX5Environment. The application context is used, so no Activity is held by the setup.
 */
package com.tortanex.sdk.jsbridge.x5web

import android.content.Context
import com.tencent.smtt.sdk.QbSdk
import java.util.HashMap

object X5Util {
    fun initX5WebView(context: Context) {
        val map: MutableMap<String, Any> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)

        QbSdk.initX5Environment(context.applicationContext,object :QbSdk.PreInitCallback{
            override fun onViewInitFinished(result:Boolean) {
                "init onViewInitFinished : ${result}"
            }
            override fun onCoreInitFinished() {
            }
        })
    }
}
