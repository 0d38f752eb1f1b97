/*
 * Bridges the JS call reuploadFlashMethod to the shared AudioRecorderManager: the JSON argument is
 * parsed into HMRecordParam, and its faceAnswerRecordId and flashId select the flash item to
 * upload again.
 */
package com.tortanex.sdk.homing.method

import android.content.Context

import com.tortanex.sdk.base.bean.HMRecordParam
import com.tortanex.sdk.homing.manager.AudioRecorderManager
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback
import com.google.gson.Gson

internal class ReUploadFlashMethod(private val audioRecorderManager: AudioRecorderManager) : IMethod {

    override val methodName: String get() = "reuploadFlashMethod"

    override fun invokeMethod(context: Context?, arg: String?, callback: JsCallback?) {
        val dc = Gson().fromJson<HMRecordParam>(arg, HMRecordParam::class.java)
        audioRecorderManager.reUploadFlashItem(dc.faceAnswerRecordId, dc.flashId)
        // The reply goes out as soon as reUploadFlashItem returns and does not report the upload's
        // outcome.
        callback?.callback(0L, null, "success", true)
    }
}
