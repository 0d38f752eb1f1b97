/*
 * Bridge handler that resumes recording on the shared AudioRecorderManager and ignores params.
 */
package com.tortanex.sdk.homing.method

import android.content.Context
import com.tortanex.sdk.homing.manager.AudioRecorderManager
import com.tortanex.sdk.jsbridge.callback.IMethod
import com.tortanex.sdk.jsbridge.callback.JsCallback

class ResumeRecordMethod(private val audioRecorderManager: AudioRecorderManager) : IMethod {
    override val methodName: String
        get() = "resumeAudioRecord"

    override fun invokeMethod(appCtx: Context?, params: String?, callback: JsCallback?) {
        audioRecorderManager.resumeAudioRecord()
        // Success is reported as soon as the manager call returns, with no result data and isFinal
        // true.
        callback?.callback(0L, null, "success", true)
    }

}
