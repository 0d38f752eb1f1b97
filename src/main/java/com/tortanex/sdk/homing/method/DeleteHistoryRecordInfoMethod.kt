/*
 * Bridge method deleteHistoryRecordInfo: parses the page's JSON into HMRecordParam and asks
 * AudioRecorderManager to delete the item by its faceAnswerRecordId and flashId.
 */
package com.tortanex.sdk.homing.method

import android.content.Context

import com.tortanex.sdk.base.bean.HMRecordParam
import com.tortanex.sdk.homing.manager.AudioRecorderManager
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback
import com.google.gson.Gson

class DeleteHistoryRecordInfoMethod(
    private val audioRecorderManager: AudioRecorderManager
) : IMethod {

    override val methodName: String get() = "deleteHistoryRecordInfo"

    override fun invokeMethod(
        context: Context?,
        params: String?,
        callback: JsCallback?
    ) {
        val recordParam = Gson().fromJson(params, HMRecordParam::class.java)
        // The deletion runs while the arguments are evaluated, before the reply; its result is
        // Unit, so the reply always carries code 0 and an empty message.
        callback?.callback(
            0L,
            audioRecorderManager.deleteHistoryRecordItem(
                recordParam.faceAnswerRecordId,
                recordParam.flashId
            ),
            ""
        )
    }
}
