package com.tortanex.sdk.base.record

import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.RealTimeAnalysisResult
import com.tortanex.sdk.base.bean.RealTimeMessageUpdateBean
import com.tortanex.sdk.base.bean.RecordAnalysisResultBean

/**
 * 录音回调
 */
interface RecordCallback {

    /** 实时文字*/
    fun onRealTimeMessageUpdate(bean: RealTimeMessageUpdateBean)

    fun onRealTimeAnalysisResult(result: RealTimeAnalysisResult)

    /**
     * Start, stop, pause, resume, status and time callbacks each carry the HMFlashItem they
     * concern, so listeners can tell segments apart.
     */
    fun onStart(flashItem: HMFlashItem)

    fun onStop(flashItem: HMFlashItem)

    fun onPause(flashItem: HMFlashItem)

    fun onResume(flashItem: HMFlashItem)

    fun onFlashStatusUpdate(flashItem: HMFlashItem)

    fun onUpdateTime(flashItem: HMFlashItem)

    fun onAnalysisStatusUpdate(result: RecordAnalysisResultBean)

    fun onError(code: Int, message: String)

    fun onCallChangedToResumeRecord(flashItem: HMFlashItem)

    fun onServiceConnected()

    fun onServiceDisconnected()
}
