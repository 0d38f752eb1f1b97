/*
 * Records microphone audio as a foreground service for one triage session at a time and keeps each
 * recording segment as a LightFaceRecordBean in a per-triage list in FaceCache. Intents to
 * onStartCommand start, pause, resume, stop and finish segments, and phone-call and audio-focus
 * events pause and resume through the same companion flags (recording, pausedManually,
 * interrupted). A timer coroutine counts unpaused seconds and, at the two-hour cap, closes the
 * segment and either starts the next one or finishes the session. Finishing uploads pending
 * segment files to COS one by one with retries, then submits the segment list through
 * callFinalUploadAiFace. Progress goes out as package-restricted broadcasts and through the
 * realTimeEvents flow.
 */
package com.drarotec.hmapp.light.view.scene.record

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.cloud.view.scene.record.BaseFaceService
import com.drarotec.hmapp.cloud.view.scene.record.RecordState
import com.drarotec.hmapp.light.bean.CosUploadBean
import com.drarotec.hmapp.light.bean.LightUploadCosRes
import com.drarotec.hmapp.light.bean.face.AudioFile
import com.drarotec.hmapp.light.bean.face.FacingBean
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean
import com.drarotec.hmapp.light.repository.LightSceneRepository
import unnamed.AppLogger
import unnamed.DateFormatUtil
import unnamed.DateUtils
import unnamed.FaceCache
import unnamed.LogUtil
import unnamed.RealTimeData
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Session state lives in the companion object, so every instance of this service and any caller in
 * the process read the same flags, counters and ids.
 */
class RecordingService : BaseFaceService() {

    /**
     * The service is started, not bound; callers read its state through the companion members
     * instead.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * One recorder per segment: created in startRecording, released in stopMediaRecorder or in
     * startRecording's failure path, and null between segments.
     */
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Assigned in requestAudioFocus from onCreate; abandonAudioFocus depends on that having run.
     */
    private lateinit var audioManager: AudioManager
    /**
     * Runs on GlobalScope rather than scope, so it is stopped only by explicit cancel() calls;
     * each start cancels the previous job first.
     */
    private var timerJob: Job? = null
    private var volumeJob: Job? = null
    /**
     * Checked in startBackgroundAudioUpload so only one upload loop runs at a time.
     */
    private var uploadJob: Job? = null
    /**
     * Kept on API 26+ so the same request object can be passed to abandonAudioFocusRequest.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Only one of these two is set, depending on the API level in registerPhoneStateListener.
     */
    private var phoneStateListener: PhoneStateListener? = null
    private var telephonyCallback: TelephonyCallback? = null
    /**
     * Assigned only when the permission check passes; unregisterPhoneListener touches it only when
     * a listener or callback was registered, which also requires that assignment.
     */
    private lateinit var telephonyManager: TelephonyManager
    /**
     * Smoothed level in the 0..1 range; it is not reset, so a restarted collector continues from
     * the last value.
     */
    private var volumeLevel = 0f

    /**
     * Makes the two-hour cap fire once per timer run; startServiceTimer resets it.
     */
    private var timeLimitReached = false
    /**
     * Path of the most recent segment; included in the finish broadcast and used as the fallback
     * path during the final submit.
     */
    private var filePath: String = ""
    private var appPackage = "com.drarotec.hmapp"
    private val serviceJob = Job()
    /**
     * Upload and final-submit coroutines run here on the Default dispatcher, so the cache and
     * broadcasts are touched off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default + serviceJob)
    private var extraJob: Job? = null

    /**
     * Set by the upload's completion callback once the foreground notification is removed; read in
     * callFinalUploadAiFace so it does not show the notification again.
     */
    @Volatile
    private var uploadStopped = false

    private val repository = LightSceneRepository()

    /**
     * Bean of the segment being recorded; stopRecording fills in its end data and writes it back
     * into the cached list by audioId.
     */
    private var currentRecord: LightFaceRecordBean? by mutableStateOf(null)

    /**
     * Focus and the call listener are set up once per service instance, before any command
     * arrives; the focus result is ignored, so recording can start without focus.
     */
    override fun onCreate() {
        super.onCreate()
        requestAudioFocus()
        registerPhoneStateListener()
    }

    /**
     * Both branches feed onPhoneStateChanged; the API 31+ callback runs on the main executor, so
     * call events arrive on the main thread like the focus callbacks.
     */
    private fun registerPhoneStateListener() {
        if (!hasPhonePermission()) {
            AppLogger.info(
                "RecordingService",
                "Phone state permission not granted, skip telephony listener",
            )
            return
        }

        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Android 12+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyCallback = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
                override fun onCallStateChanged(state: Int) {
                    onPhoneStateChanged(state)
                }
            }
            telephonyManager.registerTelephonyCallback(
                ContextCompat.getMainExecutor(this),
                telephonyCallback!!,
            )
        } else {
            registerLegacyPhoneListener()
        }
    }

    /**
     * READ_PHONE_STATE is required on every version; on API 33+ READ_CALL_LOG must also be
     * granted, otherwise the result is true.
     */
    private fun hasPhonePermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALL_LOG,
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * Pre-API 31 path; the phone number argument is ignored and only the call state is used.
     */
    @Suppress("DEPRECATION")
    private fun registerLegacyPhoneListener() {
        phoneStateListener = object : PhoneStateListener() {
            @Deprecated("Deprecated in Java")
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                onPhoneStateChanged(state)
            }
        }

        telephonyManager.listen(
            phoneStateListener,
            PhoneStateListener.LISTEN_CALL_STATE,
        )
    }

    /**
     * Off-hook pauses and idle resumes; ringing is ignored, so recording continues until the call
     * is answered. Both targets are guarded, so repeated states change nothing.
     */
    private fun onPhoneStateChanged(state: Int) {
        when (state) {
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                // call start
                pauseForInterrupt()
            }

            TelephonyManager.CALL_STATE_IDLE -> {
                // call end
                resumeRecording()
            }
        }
    }

    /**
     * Dispatches on the intent action; a null intent or an unknown action does nothing, and every
     * path returns START_STICKY.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        when (intent?.action) {
            "START_RECORDING" -> {
                val orgId = intent.getStringExtra("orgId") ?: ""
                val adviserId = intent.getStringExtra("adviserId") ?: ""
                val triageId = intent.getStringExtra("triageId") ?: ""
                val customerId = intent.getStringExtra("customerId") ?: ""
                val customerName = intent.getStringExtra("customerName") ?: ""
                // A start is dropped while a segment is recording or when canRecordFor refuses,
                // and then none of the ids below are stored.
                if (Companion.recording || !canRecordFor(triageId)) {
                    return START_STICKY
                }
                // The ids must be in the companion before startRecording, because it builds the
                // cached FacingBean from these fields.
                currentTriageId = triageId
                Companion.customerId = customerId
                Companion.customerName = customerName
                Companion.orgId = orgId
                Companion.adviserId=adviserId
                // startUpload reads pendingTriageId later, after the session ids have been
                // cleared.
                pendingTriageId = triageId
                pendingOrgId = orgId
                startRecording(triageId)
            }

            "PAUSE_RECORDING" -> {
                pauseManually()
            }

            "RESUME_RECORDING" -> {
                resumeManually()
            }

            "STOP_RECORDING" -> {
                // 停止录音
                stopRecording("singleFinish")
                // Cleared after stopRecording, which still needs it to find the cached list; once
                // cleared, canRecordFor accepts any triage id.
                currentTriageId = null
            }

            "ACTION_FINISH_RECORDING" -> {
                // 结束面诊
                val triageId = intent.getStringExtra("triageId") ?: ""
                // Ids come from the intent so the upload targets this triage even if the companion
                // fields were empty. When nothing is recording, stopRecording returns early and
                // the cached segments are still uploaded.
                val currentOrgId = intent.getStringExtra("orgId") ?: ""
                currentTriageId = triageId
                Companion.orgId = currentOrgId
                pendingTriageId = triageId
                pendingOrgId = currentOrgId
                finishAllRecording()
            }

            "ACTION_START_SUBMIT" -> {
                // 开始进行提交
                val targetTriageId = intent.getStringExtra("triageId") ?: ""
                // Submits the cached segment list directly, without running the upload loop.
                callFinalUploadAiFace(targetTriageId)
            }
        }
        return START_STICKY
    }

    /**
     * Returns whether focus was granted; on API 26+ the request is stored for later abandonment,
     * below that the service itself is the listener.
     */
    private fun requestAudioFocus(): Boolean {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            audioFocusRequest = AudioFocusRequest.Builder(
                AudioManager.AUDIOFOCUS_GAIN,
            )
                .setAudioAttributes(attributes)
                .setOnAudioFocusChangeListener(this)
                .setWillPauseWhenDucked(false)
                .build()
            audioManager.requestAudioFocus(audioFocusRequest!!) ==
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            val requestCode = @Suppress("DEPRECATION") audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN,
            )
            requestCode == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    /**
     * On API 26+ the stored request is released once and then cleared, so a second call does
     * nothing.
     */
    private fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
                audioFocusRequest = null
            }
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(this)
        }
    }

    /**
     * Only transient loss and regained focus are handled; permanent loss and ducking leave the
     * recorder running.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // 其他程序占用音频焦点
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pauseForInterrupt()
            AudioManager.AUDIOFOCUS_GAIN -> resumeRecording()
        }
    }

    /**
     * Pauses for a call or a focus loss. It does nothing when not recording or
     * already paused either way, so it never sets interrupted while pausedManually is set. Flags
     * change only after pause() returns, so a throw leaves the state unchanged.
     */
    private fun pauseForInterrupt() {
        if (!Companion.recording || Companion.interrupted || Companion.pausedManually) {
            return
        }

        try {
            mediaRecorder?.pause()
            Companion.interrupted = true
            // The collector is cancelled without an IDLE event because the PAUSE_INTERRUPT state
            // is sent just after.
            cancelVolumeCollector(notifyIdle = false)
            showNotification("录音已暂停")
            sendRealTimeData(RecordState.PAUSE_INTERRUPT, 0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Undoes only an interruption. After a manual pause interrupted is false, so the end of a call
     * or regained focus does not resume; flags change only after resume() returns.
     */
    private fun resumeRecording() {
        if (!Companion.recording || !Companion.interrupted) {
            return
        }

        try {
            mediaRecorder?.resume()
            Companion.interrupted = false
            startVolumeCollector()
            showNotification("● 面诊服务中")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when not recording or already paused by the user.
     */
    private fun pauseManually() {
        if (!Companion.recording || Companion.pausedManually) {
            return
        }
        // During a call or focus loss the recorder is already paused. The user's pause takes over
        // from the interruption, so the end of the call does not resume the recording.
        if (Companion.interrupted) {
            Companion.interrupted = false
            Companion.pausedManually = true
            showNotification("录音已暂停")
            sendRealTimeData(RecordState.PAUSE_MANUAL, 0f)
            return
        }

        try {
            mediaRecorder?.pause()
            Companion.pausedManually = true
            cancelVolumeCollector(notifyIdle = false)
            showNotification("录音已暂停")
            sendRealTimeData(RecordState.PAUSE_MANUAL, 0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resumes only a manual pause; the flag is cleared and the collector restarted only after
     * resume() succeeds.
     */
    private fun resumeManually() {
        if (!Companion.recording || !Companion.pausedManually) {
            return
        }
        if (Companion.interrupted) {
            return
        }

        try {
            mediaRecorder?.resume()
            Companion.pausedManually = false
            showNotification("● 面诊服务中")
            startVolumeCollector()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a new segment for the triage: caches the session FacingBean and status, goes
     * foreground, configures the recorder, appends the segment bean to the cached list, then
     * starts recording, the timer and the volume collector.
     */
    private fun startRecording(triageId: String) {
        if (!canRecordFor(triageId)) {
            return
        }
        if (Companion.recording) return
        // The cached FacingBean lets later steps recover the triage and org ids when the companion
        // fields are null.
        FaceCache.putObject("facingData", FacingBean(orgId, adviserId, triageId, customerId, customerName))
        FaceCache.putString("faceStatus", "startFace")
        createChannel()
        // The service goes foreground before the microphone is opened.
        startForeground(NOTIFY_ID, buildNotification("● 面诊服务中"))

        try {
            // API 31+ uses the context-taking constructor; older versions use the deprecated
            // no-argument one.
            mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(this)
            } else {
                @Suppress("DEPRECATION")
                MediaRecorder()
            }

            mediaRecorder?.apply {
                // A recorder error closes the current segment, since the recorder cannot be
                // paused or resumed afterwards.
                setOnErrorListener { _, what, extra ->
                    AppLogger.info(TAG, "MediaRecorder 出错 what=$what extra=$extra")
                    stopRecording("singleFinish")
                }

                // 设置音频源为麦克风
                setAudioSource(MediaRecorder.AudioSource.MIC)

                // 32 kbit/s AAC is 4000 bytes per second, about 14.4 MB per hour, so a segment at
                // the two-hour cap is about 28.8 MB.
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(16000)
                setAudioEncodingBitRate(32000)

                filePath = createRecordingFile(triageId)
                // 设置输出文件
                setOutputFile(filePath)

                // The audioId is the start time to the second; every later lookup matches segments
                // by this id and takes the first match.
                val timestamp = SimpleDateFormat(
                    "yyyyMMdd_HHmmss",
                    Locale.getDefault(),
                ).format(Date())
                val currentBeans =
                    FaceCache.getList(
                        triageId,
                        StartRecordListToken(),
                    ).toMutableList()
                // Segments are numbered from the cached count: with two cached, the new one is
                // named with 3.
                val index = currentBeans.size + 1

                // The bean is cached before prepare() and start(), so the catch block below has to
                // remove it again if either throws.
                currentRecord = LightFaceRecordBean(
                    triageId = triageId,
                    audioId = timestamp,
                    audioName = "录音$index",
                    audioPath = filePath,
                    audioStart = DateUtils.nowDateTime(),
                    audioStatus = 0,
                    isUploading = false,
                    uploadFailCount = 0,
                )
                currentRecord?.let { record ->
                    currentBeans.add(record)
                    FaceCache.putList(triageId, currentBeans)
                }

                // prepare() and start() follow all setters, the order MediaRecorder requires.
                prepare()
                start()
            }

            // Flags and the counter are set only after start() returned, so a failed start leaves
            // recording false.
            recordSeconds = 0L
            Companion.recording = true
            Companion.pausedManually = false
            Companion.interrupted = false

            startServiceTimer()
            startVolumeCollector()
            showNotification("● 面诊服务中")
        } catch (e: Exception) {
            // Failure path: releases the half-configured recorder, removes the new segment from
            // the cache by audioId, clears currentRecord and stops the service.
            e.printStackTrace()
            val exceptionTriageId = triageId
            mediaRecorder?.apply {
                try {
                    release()
                } catch (e: Exception) {
                }
            }
            mediaRecorder = null
            currentRecord?.let { record ->
                val currentRecords =
                    FaceCache.getList(
                        exceptionTriageId,
                        StartErrorListToken(),
                    ).toMutableList()
                currentRecords.removeAll { it.audioId == record.audioId }
                FaceCache.putList(exceptionTriageId, currentRecords)
            }
            currentRecord = null
            stopSelf()
        }
    }

    /**
     * Accepts when no triage is active or the same one is requested; another triage is accepted
     * only if its cached list has fewer than 3 segments, e.g. active "A", request "B" with 3
     * cached gives false.
     */
    private fun canRecordFor(triageId: String): Boolean {
        val activeTriageId = currentTriageId
        if (activeTriageId.isNullOrEmpty()) {
            return true
        }
        if (activeTriageId == triageId) {
            return true
        }
        return FaceCache.getList(
            triageId,
            TriageListToken(),
        ).size < 3
    }

    /**
     * Counts elapsed real time via elapsedRealtime deltas instead of counting ticks, carrying the
     * sub-second remainder: deltas of 1003 ms add 1 s and keep 3 ms. Deltas while paused are
     * dropped because lastTime still advances.
     */
    private fun startServiceTimer() {
        timeLimitReached = false
        timerJob?.cancel()
        timerJob = GlobalScope.launch {
            var lastTime = SystemClock.elapsedRealtime()
            var extraMs = 0L

            // The loop ends once recording is false, which stopRecording sets.
            while (isRecording) {
                delay(1000)
                val currentTime = SystemClock.elapsedRealtime()
                val deltaMs = currentTime - lastTime
                lastTime = currentTime
                if (isRecording) {
                    if (!isPausedManually && !isInterrupted) {
                        extraMs += deltaMs
                        val elapsedSeconds = extraMs / 1000
                        if (elapsedSeconds > 0) {
                            Companion.recordSeconds += elapsedSeconds
                            extraMs -= elapsedSeconds * 1000
                        }
                    }
                    // At 7200 counted seconds the cap fires once: with 3 or more cached segments
                    // the whole session finishes, otherwise the segment closes and a new one
                    // starts.
                    if (Companion.recordSeconds >= MAX_RECORDING_SECONDS &&
                        !timeLimitReached
                    ) {
                        timeLimitReached = true
                        // Without a current triage id the timer coroutine ends here and neither
                        // finish path runs.
                        val targetTriageId = currentTriageId ?: return@launch
                        val currentBeans = FaceCache.getList(
                            targetTriageId,
                            TimerListToken(),
                        )

                        AppLogger.info(
                            TAG,
                            "当前录音数量:${currentBeans.size}，结束录音",
                        )
                        if (currentBeans.size >= 3) {
                            finishAllRecording()
                        } else {
                            // stopRecording cancels this very job, but cancellation takes effect
                            // only at the next delay(), so the new segment started here gets its
                            // own timer and this loop then ends.
                            finishSingleRecording()
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the current segment and starts the next for the same triage; the triage id falls back
     * to the cached FacingBean when the companion field is null.
     */
    private fun finishSingleRecording() {
        try {
            stopRecording("singleFinish")
            val oldFacingBean = FaceCache.getObject(
                "facingData",
                SingleFinishFacingToken(),
            )
            val triageId = currentTriageId ?: oldFacingBean?.triageId ?: ""
            if (triageId.isNotEmpty()) {
                startRecording(triageId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops with the allFinish type, starts the upload, then clears the session ids;
     * pendingTriageId is kept and is read by startUpload before this clearing.
     */
    private fun finishAllRecording() {
        try {
            stopRecording("allFinish")
            val oldFacingBean = FaceCache.getObject(
                "facingData",
                StartFacingToken(),
            )
            // The org id falls back to the cached FacingBean when the companion field is null.
            val actualOrgId = orgId ?: oldFacingBean?.orgId ?: ""
            startUpload(actualOrgId)
            currentTriageId = null
            customerId = null
            customerName = null
            orgId = null
            adviserId=null
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.info(TAG, "结束录音并上传异常：${e.message}")
            // On failure the notification is removed and the service stops without uploading.
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    /**
     * Does nothing when not recording. End time and seconds are taken before the timer and
     * recorder stop; recording turns false only after the recorder is released, which also ends
     * the timer and collector loops.
     */
    private fun stopRecording(finishType: String) {
        if (!Companion.recording) return

        try {
            val endTime = DateUtils.nowDateTime()
            val finalSeconds = recordSeconds

            timerJob?.cancel()
            timerJob = null

            stopMediaRecorder()
            Companion.recording = false
            // Only a full finish marks the cached status as ended.
            if (finishType == "allFinish") {
                FaceCache.putString("faceStatus", "endFace")
            }

            // The segment gets status 1, end time and counted duration, then replaces the cached
            // entry with the same audioId; if no entry matches, the list is written back
            // unchanged.
            val record = currentRecord
            record?.apply {
                audioEnd = endTime
                audioDuration = finalSeconds
                audioStatus = 1
            }

            recordSeconds = 0L

            val oldFacingBean = FaceCache.getObject(
                "facingData",
                StopFacingToken(),
            )
            val targetTriageId = currentTriageId ?: oldFacingBean?.triageId ?: ""
            val currentRecords = FaceCache.getList(
                targetTriageId,
                StopRecordListToken(),
            ).toMutableList()
            if (record != null) {
                val index = currentRecords.indexOfFirst { it.audioId == record.audioId }
                if (index >= 0) {
                    currentRecords[index] = record
                }
                FaceCache.putList(targetTriageId, currentRecords)
            }

            // Sends IDLE here, unlike the pause paths.
            cancelVolumeCollector()
            // The finish broadcast is limited to the app's package by setPackage.
            sendBroadcast(
                Intent("RECORDING_FINISHED").apply {
                    putExtra("file_path", filePath)
                    putExtra("finishType", finishType)
                    setPackage(appPackage)
                },
            )
        } catch (e: Exception) {
            // On failure the user is told by toast, the notification is removed and the service
            // stops.
            e.printStackTrace()
            LogUtil.showToast("结束录音失败，请重试")
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    /**
     * Polls the recorder's max amplitude about every 300 ms after a 1 s warm-up and emits a
     * smoothed level. A null recorder waits 500 ms; a RuntimeException from a recorder in the
     * wrong state retries after 100 ms.
     */
    private fun startVolumeCollector() {
        volumeJob?.cancel()
        volumeJob = GlobalScope.launch(Dispatchers.Default) {
            delay(1000)

            while (isActive && isRecording) {
                val recorder = mediaRecorder
                if (recorder == null) {
                    delay(500)
                    continue
                }

                val maxAmplitude = try {
                    recorder.maxAmplitude
                } catch (e: RuntimeException) {
                    delay(100)
                    continue
                }
                val rawLevel = if (maxAmplitude <= 0) {
                    0f
                } else {
                    // Maps amplitude to dBFS, then −60..0 dB onto 0..1: 3277 gives −20 dB, then
                    // (−20+60)/60 ≈ 0.67; 32 or less is below −60 dB and clamps to 0.
                    val dB = 20 * Math.log10(Math.abs(maxAmplitude) / 32768.0)
                    val normalized = ((dB + 60) / 60.0).coerceIn(0.0, 1.0)
                    normalized.toFloat()
                }
                // Exponential smoothing with factor 0.3: from 0 with raw 0.67 the level becomes
                // 0.2.
                volumeLevel = volumeLevel * (1 - VOLUME_SMOOTHING_FACTOR) +
                    rawLevel * VOLUME_SMOOTHING_FACTOR
                // The pause paths cancel this job, so these states cover only the window before
                // the cancel takes effect.
                val state = when {
                    isPausedManually -> RecordState.PAUSE_MANUAL
                    isInterrupted -> RecordState.PAUSE_INTERRUPT
                    else -> RecordState.RECORDING
                }
                sendRealTimeData(state, volumeLevel)
                delay(300)
            }
        }
    }

    /**
     * notifyIdle false lets pause paths cancel the collector and send their own pause state
     * instead of IDLE.
     */
    private fun cancelVolumeCollector(notifyIdle: Boolean = true) {
        volumeJob?.cancel()
        volumeJob = null
        if (notifyIdle) {
            sendRealTimeData(RecordState.IDLE, 0f)
        }
    }

    /**
     * Without an org id or pending triage id the service stops without uploading. Otherwise the
     * callback runs after the upload loop ends for any reason and removes the notification and
     * stops the service.
     */
    private fun startUpload(orgId: String) {
        val targetTriageId = pendingTriageId
        if (orgId.isEmpty() || targetTriageId.isNullOrEmpty()) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return
        }

        showNotification("上传中...")
        startBackgroundAudioUpload(targetTriageId, orgId) {
            uploadStopped = true
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    /**
     * Uploads from one snapshot of the cached list, one file per pass about once a second. The
     * snapshot's beans are updated in place and merged into the cache by audioId. It ends when
     * nothing is pending or on error or cancellation.
     */
    private fun startBackgroundAudioUpload(
        triageId: String,
        currentOrgId: String,
        onFinished: (() -> Unit)?,
    ) {
        if (uploadJob?.isActive == true) {
            return
        }
        FaceCache.putString("faceStatus", "startUpload")
        AppLogger.info(TAG, "===开始上传音频===")
        val currentBeans = FaceCache.getList(triageId, UploadRecordListToken()).toMutableList()
        // Resetting the counters gives every segment of this triage two fresh attempts, including
        // ones marked failed in an earlier run.
        currentBeans.forEach { record ->
            if (record.triageId == triageId) {
                record.isUploading = false
                record.uploadFailCount = 0
            }
        }
        // Matches the threshold in markUploadFailed: two failures set status 3 and the filter
        // below then skips the segment.
        val maxUploadRetryTimes = 2
        uploadJob = scope.launch {
            try {
                while (isActive) {
                    delay(1_000)

                    val pendingRecords = currentBeans.filter { record ->
                        record.audioStatus != 4 &&
                            !record.isUploading &&
                            record.uploadFailCount < maxUploadRetryTimes
                    }
                    AppLogger.info(
                        TAG,
                        "===需要上传的音频文件数量：${pendingRecords.size}===",
                    )
                    // When nothing is pending, completion is broadcast and the loop ends.
                    if (pendingRecords.isEmpty()) {
                        sendBroadcast(
                            Intent("ACTION_UPLOAD_FINISHED").apply {
                                setPackage(appPackage)
                            },
                        )

                        // Auto-submit runs only when no segment has zero duration; otherwise
                        // submission waits for an ACTION_START_SUBMIT intent.
                        if (currentBeans.none { record ->
                                record.audioDuration == 0L
                            }
                        ) {
                            callFinalUploadAiFace(triageId)
                        }
                        break
                    }

                    val record = pendingRecords.first()
                    val audioPath = record.audioPath ?: continue
                    val audioFile = File(audioPath)
                    // A missing file is given status 4, the uploaded status, so it leaves the
                    // queue and does not block the submit gate.
                    if (!audioFile.exists()) {
                        LogUtil.showToast("录音文件不存在，上传失败")
                        record.audioStatus = 4
                        currentBeans.firstOrNull { b ->
                            b.audioId == record.audioId
                        }?.audioStatus = 4
                        putUploadList(triageId, currentBeans)
                        continue
                    }

                    try {
                        // Status 2 and the uploading flag are written to the cache before the
                        // network calls so other readers see the segment in progress.
                        record.audioStatus = 2
                        record.isUploading = true
                        putUploadList(triageId, currentBeans)

                        val uploadSign = getUploadSign(audioFile.name, currentOrgId)
                        if (uploadSign == null) {
                            AppLogger.info(
                                TAG,
                                "获取上传签名许可失败：${record.audioName}",
                            )
                            LogUtil.showToast("获取上传签名失败，请稍后重试")
                            markUploadFailed(record)
                            delay(1_000)
                            continue
                        }
                        AppLogger.info(
                            TAG,
                            "获取上传签名许可成功：${record.audioName}",
                        )

                        // On success the COS key and URL are stored and the segment reaches status
                        // 4; a null result counts as a failure.
                        val bean = uploadFileToCos(audioFile, uploadSign)
                        if (bean != null) {
                            record.apply {
                                audioKey = bean.fileKey
                                audioUrl = bean.imageUrl
                                audioStatus = 4
                                isUploading = false
                            }
                            AppLogger.info(TAG, "上传COS成功：${record.audioName}")
                        } else {
                            LogUtil.showToast("上传文件失败，请稍后重试")
                            AppLogger.info(TAG, "上传COS失败：${record.audioName}")
                            markUploadFailed(record)
                            delay(1_000)
                        }

                        putUploadList(triageId, currentBeans)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtil.showToast("录音上传异常，请稍后重试")
                        markUploadFailed(record)
                        putUploadList(triageId, currentBeans)
                        delay(1_000)
                    }
                }
            } catch (e: Exception) {
                // Cancellation returns quietly, and the finally block still runs the completion
                // callback.
                if (e is CancellationException) {
                    AppLogger.debug(TAG, "===上传队列协程正常取消===")
                    return@launch
                }
                e.printStackTrace()
                LogUtil.showToast("上传任务异常中断，请稍后重试")
            } finally {
                onFinished?.invoke()
            }
        }
    }

    /**
     * Re-reads the cached list and replaces entries whose audioId matches, so segments cached
     * meanwhile are kept; beans absent from the cache are not added.
     */
    private fun putUploadList(triageId: String, uploadBeans: List<LightFaceRecordBean>) {
        val latest = FaceCache.getList(triageId, UploadRecordListToken()).toMutableList()
        uploadBeans.forEach { record ->
            val index = latest.indexOfFirst { it.audioId == record.audioId }
            if (index >= 0) {
                latest[index] = record
            }
        }
        FaceCache.putList(triageId, latest)
    }

    /**
     * Each failure increments the count and sends ACTION_SUBMIT_FAIL; at two failures the segment
     * gets status 3.
     */
    private fun markUploadFailed(record: LightFaceRecordBean) {
        record.apply {
            isUploading = false
            uploadFailCount += 1
            if (uploadFailCount >= 2) {
                audioStatus = 3
            }
        }
        sendBroadcast(
            Intent("ACTION_SUBMIT_FAIL").apply {
                setPackage(appPackage)
            },
        )
    }

    /**
     * stop() can throw, for example when no audio was captured; the exception is only logged, and
     * release() and clearing the field still happen.
     */
    private fun stopMediaRecorder() {
        mediaRecorder?.apply {
            try {
                stop()
            } catch (e: Exception) {
                AppLogger.info(
                    TAG,
                    "MediaRecorder stop 异常：${e.message}",
                )
            }
            release()
        }
        mediaRecorder = null
    }

    /**
     * Requests a pre-signed upload for the file name under the given org; any failure of the
     * repository call becomes null.
     */
    private suspend fun getUploadSign(
        fileName: String,
        currentOrgId: String,
    ): CosUploadBean? {
        val params = HashMap<String, Any>()
        params["orgId"] = currentOrgId
        params["openUploadType"] = 1
        val preSignRequest = HashMap<String, String>()
        preSignRequest["biz"] = "consult"
        preSignRequest["filename"] = fileName
        preSignRequest["contentType"] = "audio/mpeg"
        params["uploadPreSignRequest"] = preSignRequest
        val signResult = repository.getAIFaceAudioSign(params)
        return signResult.getOrNull()
    }

    /**
     * Builds a multipart form from the signed fields, then adds the file part last under the
     * server-named field or "file". Null upload data yields null without a network call; a null
     * URL is sent as an empty string.
     */
    private suspend fun uploadFileToCos(
        targetFile: File,
        cosUploadBean: CosUploadBean,
    ): LightUploadCosRes? {
        val upload = cosUploadBean.upload ?: return null
        val formFields = upload.formFields ?: return null
        AppLogger.info(
            TAG,
            "===上传文件到cos===",
        )

        val parts = mutableListOf<MultipartBody.Part>()
        parts.addFormField("key", formFields.key)
        parts.addFormField("q-sign-algorithm", formFields.qSignAlgorithm)
        parts.addFormField("q-ak", formFields.qAk)
        parts.addFormField("q-key-time", formFields.qKeyTime)
        parts.addFormField("q-signature", formFields.qSignature)
        parts.addFormField("policy", formFields.policy)
        parts.addFormField("x-cos-callback", formFields.xCosCallback)
        parts.addFormField("x:name", formFields.xName)
        parts.addFormField("success_action_status", "200")
        parts.addFormField("Content-Type", "audio/mpeg")

        val requestFile = targetFile.asRequestBody("audio/mpeg".toMediaType())
        parts.add(
            MultipartBody.Part.createFormData(
                upload.fileFieldName ?: "file",
                targetFile.name,
                requestFile,
            ),
        )

        return repository.uploadFile(
            upload.url ?: "",
            parts,
        ).getOrNull()
    }

    /**
     * Null or blank values are skipped, so absent signed fields are simply not sent.
     */
    private fun MutableList<MultipartBody.Part>.addFormField(name: String, value: String?) {
        if (value.isNullOrBlank()) return
        add(MultipartBody.Part.createFormData(name, value))
    }

    /**
     * Cancels the collector and timer, drops focus and the call listener, then finishes the
     * session if a segment is still recording.
     */
    override fun onDestroy() {
        cancelVolumeCollector()
        timerJob?.cancel()
        timerJob = null
        abandonAudioFocus()
        extraJob?.cancel()
        extraJob = null
        unregisterPhoneListener()
        if (Companion.recording) {
            finishAllRecording()
        }
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    private fun unregisterPhoneListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyCallback?.let {
                telephonyManager.unregisterTelephonyCallback(it)
                telephonyCallback = null
            }
        } else {
            phoneStateListener?.let {
                telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE)
                phoneStateListener = null
            }
        }
    }

    /**
     * Gson TypeToken subclasses carry the generic type to FaceCache; the list tokens all describe
     * List<LightFaceRecordBean> and the facing tokens FacingBean.
     */
    class StartRecordListToken :
        TypeToken<List<LightFaceRecordBean>>()

    class StartFacingToken : TypeToken<FacingBean>()

    class StartErrorListToken :
        TypeToken<List<LightFaceRecordBean>>()

    class SingleFinishFacingToken : TypeToken<FacingBean>()

    class TimerListToken :
        TypeToken<List<LightFaceRecordBean>>()

    class StopFacingToken : TypeToken<FacingBean>()

    class StopRecordListToken :
        TypeToken<List<LightFaceRecordBean>>()

    class TriageListToken :
        TypeToken<List<LightFaceRecordBean>>()

    class UploadRecordListToken :
        TypeToken<List<LightFaceRecordBean>>()

    class FinalUploadListToken :
        TypeToken<List<LightFaceRecordBean>>()

    companion object {
        private const val TAG = "AI面诊"
        private const val NOTIFY_ID = 1001
        /**
         * Two hours, 7200 seconds, per segment.
         */
        private const val MAX_RECORDING_SECONDS = 2 * 60 * 60
        /**
         * Weight of each new sample in the level's moving average.
         */
        private const val VOLUME_SMOOTHING_FACTOR = 0.3f

        /**
         * Volatile because they are written on the main thread and read from Default-dispatcher
         * coroutines.
         */
        @Volatile
        private var recording = false

        @Volatile
        private var pausedManually = false

        @Volatile
        private var interrupted = false

        /**
         * Counted seconds of the current segment only; reset when a segment starts or stops.
         */
        @Volatile
        var recordSeconds = 0L
            private set

        /**
         * Public for reading, written only inside this class.
         */
        var currentTriageId: String? = null
            private set
        private var customerId: String? = null
        private var customerName: String? = null
        private var orgId: String? = null
        private var adviserId: String? = null
        private var pendingTriageId: String? = null
        private var pendingOrgId: String? = null


        /**
         * With no collector, emit completes without delivery; with collectors, one extra slot is
         * buffered before emit suspends.
         */
        private val realTimeFlow = MutableSharedFlow<RealTimeData>(extraBufferCapacity = 1)
        val realTimeEvents: SharedFlow<RealTimeData> = realTimeFlow.asSharedFlow()

        val isRecording: Boolean
            get() = recording

        val isPausedManually: Boolean
            get() = pausedManually

        val isInterrupted: Boolean
            get() = interrupted
    }

    /**
     * Captures recordSeconds at call time and clamps volume to 0..1; each event is emitted in its
     * own coroutine, so order between events is not guaranteed.
     */
    private fun sendRealTimeData(state: RecordState, volume: Float) {
        val time= recordSeconds
        GlobalScope.launch(Dispatchers.Default) {
            realTimeFlow.emit(
                RealTimeData(
                    state,
                    volume.coerceIn(0f, 1f),
                    time,
                ),
            )
        }
    }


    /**
     * Submits the triage's cached segments. Any segment not at status 4 blocks the submit; an
     * empty list passes the check. Durations become milliseconds, e.g. 95 s gives 95000, and
     * zero-duration files are dropped.
     */
    private fun callFinalUploadAiFace(targetTriageId: String) {
        val currentAudioBeans =
            FaceCache.getList(
                targetTriageId,
                FinalUploadListToken(),
            ).toMutableList()
        scope.launch {
            val hasUploadFailureRecord = currentAudioBeans.any { record ->
                record.audioStatus != 4
            }
            if (hasUploadFailureRecord) {
                LogUtil.showToast("部分录音上传失败，暂无法提交")
                return@launch
            }

            AppLogger.info(TAG, "===上传到院内===")
            val audioFileList = currentAudioBeans.map { record ->
                val path = record.audioPath ?: filePath
                val duration = record.audioDuration ?: 0L
                val durationSec = resolveDurationSec(path, duration)

                AudioFile(
                    record.audioKey ?: "",
                    durationSec * 1000,
                    record.audioUrl ?: "",
                    DateFormatUtil.parseDateTime(
                        record.audioStart ?: "",
                    ),
                )
            }.filter { (it.duration ?: 0L) > 0L }
            val map = HashMap<String, Any>()
            map["triageId"] = targetTriageId
            map["endTime"] = System.currentTimeMillis()
            map["audioFileList"] = audioFileList
            val result = repository.uploadAiFace(map)
            // On success every segment of the triage gets status 5, the cached status moves to
            // analysis and completion is broadcast.
            if (result.isSuccess) {
                currentAudioBeans.filter { record ->
                    record.triageId == targetTriageId
                }.forEach { record ->
                    record.audioStatus = 5
                }
                putUploadList(targetTriageId, currentAudioBeans)
                // 提交成功
                val intent = Intent("ACTION_SUBMIT_FINISHED")
                intent.setPackage(appPackage)
                FaceCache.putString("faceStatus", "analysis")
                sendBroadcast(intent)
                LogUtil.showToast("保存成功")
                // Skipped once the upload has removed the notification, so the service does not
                // show it again.
                if (!uploadStopped) {
                    showNotification("● 面诊服务中")
                }
                // Local files are deleted only after a successful submit; delete failures are only
                // logged.
                currentAudioBeans.forEach { record ->
                    val path = record.audioPath ?: return@forEach
                    val file = File(path)
                    try {
                        if (file.exists()) {
                            val deleteSuccess = file.delete()
                            if (deleteSuccess) {
                                AppLogger.info(TAG, "===本地文件删除成功：$path===")
                            } else {
                                AppLogger.info(TAG, "===本地文件删除失败===")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppLogger.info(
                            TAG,
                            "===删除文件异常：${e.message}===",
                        )
                    }
                }
            } else {
                // 提交失败
                val intent = Intent("ACTION_SUBMIT_FAIL")
                intent.setPackage(appPackage)
                sendBroadcast(intent)
            }
        }
    }
}
