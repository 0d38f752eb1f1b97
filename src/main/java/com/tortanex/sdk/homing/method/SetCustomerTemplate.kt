/*
 * Bridges the JS call setCustomerTemplate to the shared AudioRecorderManager by parsing the JSON
 * argument into HMRecordParam and passing its faceAnswerRecordId and sopTemplateType.
 */
package com.tortanex.sdk.homing.method

import android.content.Context

import com.tortanex.sdk.base.bean.HMRecordParam
import com.tortanex.sdk.homing.manager.AudioRecorderManager
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback
import com.google.gson.Gson

internal class SetCustomerTemplate(private val audioRecorderManager: AudioRecorderManager) : IMethod {

    override val methodName: String get() = "setCustomerTemplate"

    override fun invokeMethod(context: Context?, arg: String?, callback: JsCallback?) {
        // Gson fills HMRecordParam by matching JSON keys to property names, so absent keys leave
        // those properties at their defaults.
        val dc = Gson().fromJson<HMRecordParam>(arg, HMRecordParam::class.java)
        audioRecorderManager.setCustomerTemplate(dc.faceAnswerRecordId, dc.sopTemplateType)
    }
}
