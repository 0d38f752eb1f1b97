/*
 * Wraps a bound AudioRecordService for the float icon. init binds the service. When the connection
 * arrives, it stores the returned binder and registers the constructor's callback on it. The
 * pause, resume, stop and current-item calls all go through that binder. Until the connection
 * arrives, and after release or a disconnect, the binder is null, so those calls do nothing and
 * getCurrentRecordItem returns null.
 */
package com.tortanex.sdk.floaticon.icon.system

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.record.service.AudioRecordService

class FloatIconAudioRecorderManager(
    private val callback: AudioRecordService.RecordingCallback
) {
    /**
     * Set only in onServiceConnected, and cleared on disconnect and on release.
     */
    private var mRecordServiceBinder: AudioRecordService.AudioRecordBinder? = null

    private fun bindRecordingService(context: Context) {
        context.bindService(
            Intent(context, AudioRecordService::class.java),
            serviceConnection, Context.BIND_AUTO_CREATE
        )
    }

    // 语音服务连接
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogX.d("onServiceConnected:")
            // The cast expects the service to hand back its own AudioRecordBinder; any other
            // binder type throws ClassCastException here.
            mRecordServiceBinder = service as AudioRecordService.AudioRecordBinder
            mRecordServiceBinder?.addAudioCallback(callback)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogX.d("onServiceDisconnected:")
            mRecordServiceBinder = null
        }
    }

    fun getCurrentRecordItem(): HMFlashItem? {
        return mRecordServiceBinder?.getCurrentItem()
    }

    fun init(context: Context) {
        // Only the binder is checked, so init binds again whenever no connection has delivered a
        // binder yet.
        if (mRecordServiceBinder == null) {
            bindRecordingService(context)
        }
    }

    fun pauseAudioRecord() {
        mRecordServiceBinder?.pauseRecording()
    }

    fun release(context: Context) {
        context.unbindService(serviceConnection)
        // The callback is removed through the binder still held here, since the field is cleared
        // only on the next line.
        mRecordServiceBinder?.removeAudioCallback(callback)
        mRecordServiceBinder = null
    }

    fun resumeAudioRecord() {
        mRecordServiceBinder?.resumeRecording()
    }

    fun stopAudioRecord() {
        mRecordServiceBinder?.stopRecording()
    }

}
