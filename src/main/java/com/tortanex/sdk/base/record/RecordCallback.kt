/*
 * Extends the recording service's RecordingCallback with SDK events: live transcription text and
 * analysis results, per-flash status and elapsed-time updates, analysis status changes, and
 * service connect and disconnect. One implementation therefore receives both the base lifecycle
 * events and these.
 */
package com.tortanex.sdk.base.record

import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.RealTimeAnalysisResult
import com.tortanex.sdk.base.bean.RealTimeMessageUpdateBean
import com.tortanex.sdk.base.bean.RecordAnalysisResultBean
import com.tortanex.sdk.record.service.AudioRecordService

/**
 * 录音回调
 */
interface RecordCallback : AudioRecordService.RecordingCallback {

    /** 实时文字*/
    fun onRealTimeMessageUpdate(bean: RealTimeMessageUpdateBean?)

    fun onRealTimeAnalysisResult(result: RealTimeAnalysisResult?)

    /**
     * The overridden lifecycle methods take a nullable HMFlashItem, so implementers must cope with
     * a null flash.
     */
    override fun onStart(flashItem: HMFlashItem?)

    override fun onStop(flashItem: HMFlashItem?)

    override fun onPause(flashItem: HMFlashItem?)

    override fun onResume(flashItem: HMFlashItem?)

    fun onFlashStatusUpdate(flashItem: HMFlashItem?)

    fun onUpdateTime(flashItem: HMFlashItem?)

    fun onAnalysisStatusUpdate(result: RecordAnalysisResultBean?)

    override fun onError(code: Int, message: String)

    override fun onCallChangedToResumeRecord(flashItem: HMFlashItem?)

    /**
     * The connect and disconnect events are declared here rather than overridden, so they are not
     * part of the base callback.
     */
    fun onServiceConnected()

    fun onServiceDisconnected()
}
