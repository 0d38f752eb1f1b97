/*
 * Bridges the JS call submitUploadedFaceAnswer to the shared AudioRecorderManager and replies
 * "success"; the argument is ignored.
 */
package com.tortanex.sdk.homing.method

import android.content.Context

import com.tortanex.sdk.homing.manager.AudioRecorderManager
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback

internal class SubmitUploadedFaceAnswerMethod(private val audioRecorderManager: AudioRecorderManager) : IMethod {

    override val methodName: String get() = "submitUploadedFaceAnswer"

    override fun invokeMethod(context: Context?, arg: String?, callback: JsCallback?) {
        // Runs the same cleanup that HMRecordManager performs after a successful token init on
        // service connection.
        audioRecorderManager.clearSubmittedItems()
        callback?.callback(0L, null, "success")
    }
}
