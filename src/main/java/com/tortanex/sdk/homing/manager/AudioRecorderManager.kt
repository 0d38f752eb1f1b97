/*
 * Starts and binds AudioRecordService on construction and forwards recording commands to its
 * binder, while analysis and upload requests go to a lazily built MainManager. Until
 * onServiceConnected runs, every binder call is skipped through the safe call and the getters
 * return null. On connection, the callback is registered and phone state monitoring starts. After
 * release, binder calls are skipped again.
 */
package com.tortanex.sdk.homing.manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.HMRecordItem
import com.tortanex.sdk.base.bean.HMRecordParam
import com.tortanex.sdk.base.record.RecordCallback
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.record.service.AudioRecordService
import com.tortanex.sdk.record.service.MainManager

class AudioRecorderManager(
    private val context: Context,
    private val callback: AudioRecordService.RecordingCallback
) {

    /**
     * Null before the first connection, after a disconnect and after release.
     */
    private var mRecordServiceBinder: AudioRecordService.AudioRecordBinder? = null

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogX.d("onServiceConnected:")
            // The `as` cast throws ClassCastException if the service returns a binder of any other
            // type.
            mRecordServiceBinder = service as AudioRecordService.AudioRecordBinder
            mRecordServiceBinder?.addAudioCallback(callback)
            // Runs on every connection, so monitoring starts without the page calling
            // startPhoneStateMonitor, which is skipped before binding anyway.
            mRecordServiceBinder?.startPhoneStateMonitor()
        }

        // The callback is added again only when onServiceConnected runs next.
        override fun onServiceDisconnected(name: ComponentName) {
            LogX.d("onServiceDisconnected:")
            mRecordServiceBinder = null
        }
    }

    // Uploads, binding and analysis of the recorded flashes; reports to the callback when it is a RecordCallback.
    private val mainManager by lazy { MainManager(listOfNotNull(callback as? RecordCallback).toMutableList()) }

    init {
        bindRecordingService()
    }

    private fun bindRecordingService() {
        val startIntent = Intent(context, AudioRecordService::class.java)
        // The service is started as well as bound, so under Android's lifecycle it keeps running
        // after unbindService until it is stopped.
        context.startService(startIntent)

        context.bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE)

    }

    fun startAudioRecord(item: HMRecordParam) {
        mRecordServiceBinder?.startRecording(item)
    }


    fun stopAudioRecord() {
        mRecordServiceBinder?.stopRecording()
    }

    fun getCurrentRecordItem(): HMFlashItem? {
        return mRecordServiceBinder?.getCurrentItem()
    }

    fun getHistoryRecordInfo(flashId: String?): HMRecordItem? {
        return mRecordServiceBinder?.getHistoryRecordItem(flashId)
    }


    fun deleteHistoryRecordItem(faceAnswerRecordId: String?, flashId: String?) {
        mRecordServiceBinder?.deleteHistoryRecordItem(faceAnswerRecordId, flashId)
    }

    fun startPhoneStateMonitor() {
        mRecordServiceBinder?.startPhoneStateMonitor()
    }

    fun pauseAudioRecord() {
        mRecordServiceBinder?.pauseRecording()
    }

    fun resumeAudioRecord() {
        mRecordServiceBinder?.resumeRecording()
    }

    fun preAnalysisRecord(faceAnswerId: String?) = mainManager.preAnalysisRecord(faceAnswerId)

    fun reUploadFlashItem(faceAnswerId: String?, flashId: String?) = mainManager.reUploadFlashItem(context, faceAnswerId, flashId)

    fun setCustomerTemplate(faceAnswerId: String?, sopTemplateType: String?) = mainManager.setCustomerTemplate(faceAnswerId, sopTemplateType)

    fun clearSubmittedItems() = mainManager.clearSubmittedFaceAnswer()

    fun autoReUploadFlashItems() = mainManager.autoReUploadFlashItems(context)

    /**
     * The callback is removed through the binder reference still held after unbinding, and only
     * then is the reference cleared.
     */
    fun release() {
        context.unbindService(serviceConnection)
        mRecordServiceBinder?.removeAudioCallback(callback)
        mRecordServiceBinder = null
    }
}
