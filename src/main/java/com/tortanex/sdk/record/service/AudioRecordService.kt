/*
 * Runs audio recording as a foreground microphone service, and bound clients use AudioRecordBinder
 * to start, pause, resume and stop capture on the shared IdealRecorder singleton. Each successful
 * start creates a flash item, which is one WAV file in the cache's recorder folder. That flash is
 * appended to the record item for the given faceAnswerRecordId, and the record item is persisted
 * through CacheUtil under that id. The recorder's StatusListener updates the current flash's
 * status and size-derived duration, then forwards each event to all registered RecordingCallbacks;
 * on stop, both current items are cleared. A call-state monitor runs only while READ_PHONE_STATE
 * is granted, and it tells callbacks when a call ends during an active session.
 */
package com.tortanex.sdk.record.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.media.AudioFormat
import android.media.MediaRecorder
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.bean.HMRecordItem
import com.tortanex.sdk.base.bean.HMRecordParam
import com.tortanex.sdk.base.util.CacheUtil
import com.tortanex.sdk.base.util.LogX
import com.tortanex.sdk.record.R
import com.tortanex.sdk.record.constant.Constant.RecordErrorStatus
import com.tortanex.sdk.record.constant.Constant.RecordStatus
import com.tortanex.sdk.record.core.IdealRecorder
import com.tortanex.sdk.record.core.StatusListener
import com.tortanex.sdk.record.util.AudioUtils
import com.tortanex.sdk.record.util.CallStateMonitor
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.UUID

class AudioRecordService : Service() {

    private var callStateMonitor: CallStateMonitor? = null
    /**
     * The flash being captured now; it is set only after start() succeeds, and cleared on stop or
     * when deleted by its flashId.
     */
    private var currentFlashItem: HMFlashItem? = null
    /**
     * Record item whose flashList holds currentFlashItem; non-null means a session is active,
     * which gates call-end notifications and the stop in onDestroy.
     */
    private var currentRecordItem: HMRecordItem? = null
    /**
     * Callbacks are notified in insertion order, and duplicates are allowed, so a callback added
     * twice receives every event twice.
     */
    private var callbacks = mutableListOf<RecordingCallback>()
    private val binder: IBinder = AudioRecordBinder()
    /**
     * Bridges IdealRecorder events to the current items and the callbacks; volume, raw data and
     * file-save events are ignored here.
     */
    private val statusListener: StatusListener = object : StatusListener() {
        override fun onVoiceVolume(volume: Int) {
        }

        override fun onRecordData(data: ShortArray, length: Int) {

        }

        // Errors pass through unchanged and do not alter the current item's status.
        override fun onRecordError(code: Int, errorMsg: String) {
            callbacks.forEach { callback -> callback.onError(code, errorMsg) }
        }

        override fun onFileSaveFailed(error: String?) {

        }

        override fun onFileSaveSuccess(fileUri: String) {

        }

        // Duration is reset to 0 because a fresh capture has written no audio yet.
        override fun onStartRecording() {
            currentFlashItem?.flashStatus = RecordStatus.RECORDING.status
            currentFlashItem?.duration = 0
            LogX.d("AudioRecordService onStartRecording() ")
            callbacks.forEach { callback -> callback.onStart(currentFlashItem) }
        }

        override fun onPauseRecording() {
            LogX.d("AudioRecordService onStopRecording() ")
            currentFlashItem?.flashStatus = RecordStatus.PAUSE.status
            // Duration is recomputed from the file size through AudioUtils, so it covers the audio
            // written up to the pause.
            currentFlashItem?.duration =
                AudioUtils.getAudioDurationBySize(currentFlashItem)
            callbacks.forEach { callback -> callback.onPause(currentFlashItem) }
        }

        override fun onResumeRecording() {
            LogX.d("AudioRecordService onResumeRecording()")
            currentFlashItem?.flashStatus = RecordStatus.RECORDING.status
            currentFlashItem?.duration =
                AudioUtils.getAudioDurationBySize(currentFlashItem)
            callbacks.forEach { callback -> callback.onResume(currentFlashItem) }
        }

        // Callbacks receive the finished item before both current fields are cleared, so
        // getCurrentItem returns null afterwards.
        override fun onStopRecording() {
            currentFlashItem?.flashStatus = RecordStatus.FINISHED.status
            currentFlashItem?.duration =
                AudioUtils.getAudioDurationBySize(currentFlashItem)
            LogX.d("AudioRecordService onStopRecording() ")
            callbacks.forEach { callback -> callback.onStop(currentFlashItem) }
            currentFlashItem = null
            currentRecordItem = null
        }
    }

    override fun onBind(intent: Intent): IBinder {
        LogX.d("AudioRecordService onBind()")
        return binder
    }

    /**
     * The notification channel is created before startForeground, because on Android 8.0+ a
     * notification needs an existing channel.
     */
    override fun onCreate() {
        super.onCreate()
        LogX.d("AudioRecordService onCreate()")
        callStateMonitor = CallStateMonitor(this, object : CallStateMonitor.PhoneStateInterface {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                // Callbacks are only told that the call state returned to IDLE while a record item
                // is active; the service does not resume the recorder itself.
                if (null != currentRecordItem) {
                    if (state == TelephonyManager.CALL_STATE_IDLE) {
                        callbacks.forEach { callback ->
                            callback.onCallChangedToResumeRecord(
                                currentFlashItem
                            )
                        }
                    }
                }

            }
        })
        // 创建通知通道（Android 8.0+）
        createNotificationChannel()
        // 启动前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 在 Android 11 及以上版本中，使用带参数的 startForeground 方法
            startForeground(1,
                getNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        } else {
            // Below Android 11 the two-argument form is used; the microphone foreground type is
            // passed only from API 30 on.
            startForeground(1, getNotification())
        }
        // IdealRecorder is initialised here with the application context, so binder calls, which
        // can only follow onCreate, find it ready.
        IdealRecorder.getInstance().init(applicationContext)
        initData()
        startMonitor()
    }


    /**
     * Returned from onBind; each method runs the matching service method directly, which works
     * only for clients that cast the IBinder in the same process.
     */
    inner class AudioRecordBinder : Binder() {
        private var service: AudioRecordService = this@AudioRecordService
        fun addAudioCallback(callback: RecordingCallback) {
            service.addAudioCallback(callback)
        }

        fun removeAudioCallback(callback: RecordingCallback) {
            service.removeAudioCallback(callback)
        }

        fun stopRecording() {
            service.stopRecording()
        }

        fun resumeRecording() {
            service.resumeRecording()
        }

        fun pauseRecording() {
            service.pauseRecording()
        }

        fun startPhoneStateMonitor() {
            service.startMonitor()
        }

        fun getHistoryRecordItem(faceAnswerRecordId: String?): HMRecordItem? {
            return service.getHistoryRecordItem(faceAnswerRecordId)
        }

        fun deleteHistoryRecordItem(faceAnswerRecordId: String?, flashId: String?) {
            service.deleteHistoryRecordItem(faceAnswerRecordId, flashId)
        }

        fun startRecording(hmRecordParam: HMRecordParam): Boolean {
            return service.startRecording(hmRecordParam)
        }

        fun getCurrentItem(): HMFlashItem? {
            return service.getCurrentItem()
        }
    }

    /**
     * Returns true only if every listed permission is granted; the list holds just
     * READ_PHONE_STATE.
     */
    private fun checkPhoneStatePermission(): Boolean {
        val permissions = listOf(
            Manifest.permission.READ_PHONE_STATE
        )
        return permissions.all {
            ContextCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun initData() {

    }

    /**
     * Called from onCreate and again through the binder, so a later call made after
     * READ_PHONE_STATE is granted turns monitoring on.
     */
    fun startMonitor() {
        if (checkPhoneStatePermission()) {
            LogX.d("AudioRecordService startMonitor()")
            callStateMonitor?.startMonitoring()
        } else {
            LogX.d("AudioRecordService checkPhoneStatePermission failed")
        }
    }

    /**
     * 开始录音
     */
    fun startRecording(hmRecordParam: HMRecordParam): Boolean {
        LogX.d("AudioRecordService startRecording()")
        // A cached record item for this id is reused, so new flashes are appended to earlier ones;
        // its cached flashes are marked FINISHED, with durations recomputed from their files.
        var hmRecordItem: HMRecordItem? = CacheUtil.getParcelable(hmRecordParam.faceAnswerRecordId, HMRecordItem::class.java)
        if (hmRecordItem == null) {
            hmRecordItem = HMRecordItem(
                hmRecordParam.outer_context,
                hmRecordParam.faceAnswerRecordId,
                ArrayList()
            )
        } else {
            hmRecordItem.flashList?.forEach { item ->
                item?.duration = AudioUtils.getAudioDurationBySize(item)
                item?.flashStatus = RecordStatus.FINISHED.status
            }
        }
        try {
            var flashId = hmRecordParam.flashId
            // A null or empty flashId is replaced by a random UUID with hyphens removed (32 hex
            // characters), which also names the WAV file.
            if (flashId.isNullOrEmpty()) {
                flashId = UUID.randomUUID().toString().replace("-", "")
            }
            var hmFlashItem =
                HMFlashItem(hmRecordParam.outer_context, hmRecordParam.faceAnswerRecordId, flashId)
            // Settings come from the new flash item and fall back to 16000 Hz, mono and 8-bit PCM
            // when it leaves them null.
            val recordConfig = IdealRecorder.RecordConfig(
                MediaRecorder.AudioSource.MIC,
                hmFlashItem.sampleRate ?: 16000,
                hmFlashItem.channelConfig ?: AudioFormat.CHANNEL_IN_MONO,
                hmFlashItem.audioFormat ?: AudioFormat.ENCODING_PCM_8BIT
            )

            // The file becomes <cacheDir>/recorder/<flashId>.wav, so a repeated flashId resolves
            // to the same path.
            val recorderCacheDir =
                File(applicationContext.cacheDir.absolutePath + File.separator + "recorder")
            val file = File(recorderCacheDir, hmFlashItem.flashId + ".wav")
            // Listener, output path and config are all set on the shared singleton before start()
            // is called.
            IdealRecorder.getInstance().setStatusListener(statusListener)
            hmFlashItem.flashFilePath = file.absolutePath
            IdealRecorder.getInstance().setRecordFilePath(file.absolutePath)
            IdealRecorder.getInstance().setRecordConfig(recordConfig)
                .setMaxRecordTime(hmFlashItem.maxRecordTime)
                .setVolumeInterval(200)
            val result = IdealRecorder.getInstance().start()
            // The flash is added, made current and the record item cached only when start()
            // returns true; on false, the new flash is discarded and callbacks get the
            // already-recording error.
            if (result) {
                hmFlashItem.createdTime = System.currentTimeMillis()
                hmFlashItem.flashStatus = RecordStatus.RECORDING.status
                currentFlashItem = hmFlashItem
                hmRecordItem.flashList?.add(hmFlashItem)
                currentRecordItem = hmRecordItem
                CacheUtil.putParcelable(hmRecordItem.faceAnswerRecordId, currentRecordItem)
            } else {
                callbacks.forEach { callback ->
                    callback.onError(
                        RecordErrorStatus.ERROR_RECORD_RECORDING.errorCode,
                        RecordErrorStatus.ERROR_RECORD_RECORDING.message
                    )
                }
            }
            return result
        } catch (e: IOException) {
            e.printStackTrace()
            callbacks.forEach { callback ->
                callback.onError(
                    RecordErrorStatus.ERROR_RECORD_RECORDING.errorCode,
                    e.message.toString()
                )
            }
            return false
        }
    }

    /**
     * Stop, resume and pause only forward to IdealRecorder; the item status changes arrive later
     * through statusListener.
     */
    fun stopRecording() {
        LogX.d("AudioRecordService stopRecording()")
        IdealRecorder.getInstance().stop()

    }

    fun resumeRecording() {
        LogX.d("AudioRecordService resumeRecording()")
        IdealRecorder.getInstance().resume()
    }

    fun pauseRecording() {
        LogX.d("AudioRecordService pauseRecording()")
        IdealRecorder.getInstance().pause()
    }

    fun addAudioCallback(callback: RecordingCallback) {
        callbacks.add(callback)
    }

    fun removeAudioCallback(callback: RecordingCallback) {
        callbacks.remove(callback)
    }

    /**
     * For the active record id, this returns the live item with the current flash's duration
     * refreshed; otherwise it loads the cached copy and marks its flashes FINISHED with size-based
     * durations. A null id with no active record matches, since null == null, and returns null.
     */
    fun getHistoryRecordItem(faceAnswerRecordId: String?): HMRecordItem? {
        var hmRecordItem: HMRecordItem? = null
        if (currentRecordItem?.faceAnswerRecordId == faceAnswerRecordId) {
            currentFlashItem?.duration =
                AudioUtils.getAudioDurationBySize(currentFlashItem)
            hmRecordItem = currentRecordItem
        } else {
            hmRecordItem = CacheUtil.getParcelable(faceAnswerRecordId, HMRecordItem::class.java)
            if (null != hmRecordItem) {
                hmRecordItem.flashList?.forEach { item ->
                    item?.flashStatus = RecordStatus.FINISHED.status
                    item?.duration = AudioUtils.getAudioDurationBySize(item)
                }
            }
        }
        return hmRecordItem
    }

    /**
     * Duration is recomputed from the file size on every call, so repeated polling tracks a
     * recording in progress.
     */
    fun getCurrentItem(): HMFlashItem? {
        if (currentFlashItem != null) {
            currentFlashItem?.duration =
                AudioUtils.getAudioDurationBySize(currentFlashItem)
        }
        return currentFlashItem
    }

    /**
     * Removes one flash from the live or cached record item, deletes its file if one exists, and
     * writes the record item back to the cache under the id.
     */
    fun deleteHistoryRecordItem(faceAnswerRecordId: String?, flashId: String?) {
        if (this.currentFlashItem?.flashId == flashId) {
            this.currentFlashItem = null
        }
        var hmRecordItem: HMRecordItem? = null
        hmRecordItem = if (this.currentRecordItem?.faceAnswerRecordId == faceAnswerRecordId) {
            currentRecordItem
        } else {
            CacheUtil.getParcelable(faceAnswerRecordId, HMRecordItem::class.java)
        }
        var currentItem: HMFlashItem? = null
        if (hmRecordItem != null) {
            currentItem = hmRecordItem.flashList?.find {
                it?.flashId == flashId
            }
        }
        hmRecordItem?.flashList?.remove(currentItem)
        // The file is deleted only for a flash found in the record item, and only when it has a
        // path that exists on disk.
        if (currentItem != null) {
            val flashFilePath = currentItem.flashFilePath
            if (flashFilePath != null) {
                val file = File(flashFilePath)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
        // A null id writes nothing back; a non-null id whose record item was not found passes null
        // to putParcelable.
        if (faceAnswerRecordId != null) {
            CacheUtil.putParcelable(faceAnswerRecordId, hmRecordItem)
        }
    }

    /**
     * The recorder is stopped only while a record item is active, before the call monitor is
     * released.
     */
    override fun onDestroy() {
        if (currentRecordItem != null) {
            IdealRecorder.getInstance().stop()
        }
        super.onDestroy()
        callStateMonitor?.stopMonitoring()
        LogX.d("AudioRecordService onDestroy()")
    }

    /**
     * onStart, onPause, onResume and onStop receive the current flash after its status and
     * duration are updated; the item may be null when no flash is current.
     */
    interface RecordingCallback {
        fun onStart(item: HMFlashItem?)
        fun onPause(item: HMFlashItem?)
        fun onResume(item: HMFlashItem?)
        fun onStop(item: HMFlashItem?)
        fun onError(code: Int, msg: String)
        fun onCallChangedToResumeRecord(flashItem: HMFlashItem?)
    }

    /**
     * The channel uses low importance; below Android 8.0 no channel is created, and
     * NotificationCompat ignores the channel id.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.audio_record_notification_title),
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(channel)
        }
    }

    companion object {
        /**
         * Used by both the channel and the notification builder, so the foreground notification is
         * posted to the channel created in onCreate.
         */
        private const val CHANNEL_ID = "RecordingServiceChannel"
    }

    /**
     * A minimal notification with only a title and the launcher icon, posted by startForeground in
     * onCreate.
     */
    private fun getNotification(): Notification {
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.audio_record_notification_title))
            .setSmallIcon(R.mipmap.ic_launcher)
            .build()
    }

}
