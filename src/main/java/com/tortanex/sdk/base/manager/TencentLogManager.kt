package com.tortanex.sdk.base.manager

import android.util.Log
import com.google.gson.Gson
import com.tortanex.sdk.base.constant.LogConstantEvent

/**
 * The SDK's event log: each event goes out with its identifier, its text and the item it is about
 * as JSON. The vendor's remote log service is not part of this build, so events go to the device
 * log (tag "TencentLog").
 */
object TencentLogManager {
    private val gson = Gson()

    fun sendLog(event: LogConstantEvent, data: Any? = null) {
        val body = try {
            if (data is Throwable) data.toString() else gson.toJson(data)
        } catch (e: Exception) {
            data.toString()
        }
        Log.i("TencentLog", "${event.event} ${event.message} $body")
    }
}
