/*
 * Bridges the JS call preAnalysisRecordMethod to the shared AudioRecorderManager: the JSON
 * argument is parsed into HMRecordParam and its faceAnswerRecordId is passed to preAnalysisRecord.
 */
package com.tortanex.sdk.homing.method

import android.content.Context

import com.tortanex.sdk.base.bean.HMRecordParam
import com.tortanex.sdk.homing.manager.AudioRecorderManager
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback
import com.google.gson.Gson

internal class PreAnalysisRecordMethod(private val audioRecorderManager: AudioRecorderManager) : IMethod {

    override val methodName: String get() = "preAnalysisRecordMethod"

    override fun invokeMethod(context: Context?, arg: String?, callback: JsCallback?) {
        val dc = Gson().fromJson<HMRecordParam>(arg, HMRecordParam::class.java)
        audioRecorderManager.preAnalysisRecord(dc.faceAnswerRecordId)
        // The reply is sent right after preAnalysisRecord returns, so it carries no result from
        // that call.
        callback?.callback(0L, null, "success", true)
    }
}
