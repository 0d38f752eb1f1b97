/*
 * Bridge handler that decodes the JS params into an HMRecordItem and asks the shared
 * AudioRecorderManager for history info keyed by that item's faceAnswerRecordId, turned into a
 * string; it returns the result with code 0 and an empty message.
 */
package com.tortanex.sdk.homing.method

import android.content.Context
import com.tortanex.sdk.base.bean.HMRecordItem
import com.tortanex.sdk.homing.manager.AudioRecorderManager
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback
import com.google.gson.Gson

class GetHistoryRecordInfoMethod(private val audioRecorderManager: AudioRecorderManager) : IMethod {
    override val methodName: String
        get() = "getHistoryRecordInfo"

    override fun invokeMethod(appCtx: Context?, params: String?, callback: JsCallback?) {
        val info = Gson().fromJson(
            params,
            HMRecordItem::class.java
        )
        callback?.callback(0L,
            audioRecorderManager.getHistoryRecordInfo(info.faceAnswerRecordId.toString()),
            "")
    }

}
