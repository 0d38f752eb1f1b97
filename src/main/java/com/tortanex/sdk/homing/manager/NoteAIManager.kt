/*
 * Connects a HomingWebView page to native recording. Construction starts a local AndroidServer,
 * creates one AudioRecorderManager whose callback pushes recording events to the page as JS calls,
 * and registers the bridge methods the page may invoke. Most recording methods wrap that same
 * manager, so page commands and service events share one service binding. release stops the server
 * and releases the manager.
 */
package com.tortanex.sdk.homing.manager

import android.content.Context

import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.homing.bean.ErrorBean
import com.tortanex.sdk.homing.http.AndroidServer
import com.tortanex.sdk.homing.method.DeleteHistoryRecordInfoMethod
import com.tortanex.sdk.homing.method.GetCurrentRecordMethod
import com.tortanex.sdk.homing.method.GetEmployeeRestRecordTime
import com.tortanex.sdk.homing.method.GetHistoryRecordInfoMethod
import com.tortanex.sdk.homing.method.GetLaunchDataMethod
import com.tortanex.sdk.homing.method.OpenFileMethod
import com.tortanex.sdk.homing.method.PauseRecordMethod
import com.tortanex.sdk.homing.method.PreAnalysisRecordMethod
import com.tortanex.sdk.homing.method.ReUploadFlashMethod
import com.tortanex.sdk.homing.method.ResumeRecordMethod
import com.tortanex.sdk.homing.method.SetCustomerTemplate
import com.tortanex.sdk.homing.method.StartRecordMethod
import com.tortanex.sdk.homing.method.StopRecordMethod
import com.tortanex.sdk.homing.method.SubmitUploadedFaceAnswerMethod
import com.tortanex.sdk.jsbridge.bean.BridgeBean
import com.tortanex.sdk.jsbridge.manager.JsBridgeManager
import com.tortanex.sdk.jsbridge.x5web.HomingWebView
import com.tortanex.sdk.record.service.AudioRecordService

class NoteAIManager(
    context: Context, webView: HomingWebView
) : JsBridgeManager(context, webView) {

    /**
     * Null only after release, so startPhoneStateMonitor is then skipped.
     */
    private var mAudioRecorderManager: AudioRecorderManager? = null

    /**
     * Created with the object, started in init and stopped in release.
     */
    private val androidServer = AndroidServer(56880)
    /**
     * Each event is a native call of the page's JS method of that name; onError passes an
     * ErrorBean instead of the item.
     */
    private val mRecordingCallback = object : AudioRecordService.RecordingCallback {
        override fun onStart(item: HMFlashItem?) {
            val beanOk = BridgeBean(
                methodName = "onAudioRecordStart",
                params = item
            )
            callJsMethod(beanOk, null)
        }

        override fun onPause(item: HMFlashItem?) {
            val beanOk = BridgeBean(
                methodName = "onAudioRecordPause",
                params = item
            )
            callJsMethod(beanOk, null)
        }

        override fun onResume(item: HMFlashItem?) {
            val beanOk = BridgeBean(
                methodName = "onAudioRecordResume",
                params = item
            )
            callJsMethod(beanOk, null)
        }

        override fun onStop(item: HMFlashItem?) {
            val beanOk = BridgeBean(
                methodName = "onAudioRecordStop",
                params = item
            )
            callJsMethod(beanOk, null)
        }

        override fun onError(code: Int, message: String) {
            val beanFail = BridgeBean(
                methodName = "onAudioRecordError",
                params = ErrorBean(code, message)
            )
            callJsMethod(beanFail, null)
        }

        // No JS method is called for this event.
        override fun onCallChangedToResumeRecord(item: HMFlashItem?) {
        }
    }

    init {
        androidServer.start()
        // Built here so the manager exists before the recording methods that wrap it are
        // registered below.
        mAudioRecorderManager = AudioRecorderManager(context, mRecordingCallback)
        registerMethod(GetLaunchDataMethod())
        registerMethod(OpenFileMethod())
        // The manager was just assigned, so this block always runs; GetEmployeeRestRecordTime
        // takes no manager but is registered here too.
        mAudioRecorderManager?.let {
            registerMethod(StartRecordMethod(it))
            registerMethod(StopRecordMethod(it))
            registerMethod(GetCurrentRecordMethod(it))
            registerMethod(GetHistoryRecordInfoMethod(it))
            registerMethod(DeleteHistoryRecordInfoMethod(it))
            registerMethod(PauseRecordMethod(it))
            registerMethod(ResumeRecordMethod(it))
            registerMethod(GetEmployeeRestRecordTime())
            registerMethod(PreAnalysisRecordMethod(it))
            registerMethod(ReUploadFlashMethod(it))
            registerMethod(SetCustomerTemplate(it))
            registerMethod(SubmitUploadedFaceAnswerMethod(it))
        }
    }

    fun startPhoneStateMonitor() {
        mAudioRecorderManager?.startPhoneStateMonitor()
    }

    /**
     * Stops the server first, then unbinds the recording service through the manager.
     */
    fun release() {
        androidServer.stop()
        mAudioRecorderManager?.release()
        mAudioRecorderManager = null
    }
}
