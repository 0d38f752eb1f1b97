package com.drarotec.hmapp.cloud.view.scene.record

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Build
import android.os.IBinder
import com.drarotec.hmapp.cloud.repository.SceneRepository
import com.drarotec.hmapp.light.bean.CosUploadBean
import com.drarotec.hmapp.light.bean.LightUploadCosRes
import com.drarotec.hmapp.light.bean.face.FacingBean
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.AppLogger
import unnamed.DateUtils
import unnamed.FaceCache
import unnamed.FaceRecordCache
import unnamed.RecordCache
import unnamed.RecordRealTimeData

/**
 * The cloud face-consult recording service: records the phone microphone in segments per triage
 * (ctmcallinfo), then uploads the segments to COS and submits them. Driven by start intents from
 * [unnamed.RecordManager]; the screens read its state from the companion.
 */
class CloudRecordingService : BaseFaceService() {

    override fun onBind(intent: Intent?): IBinder? = null

    val sceneRepository = SceneRepository()
    val appPackageName: String get() = packageName
    private val scope = CoroutineScope(Dispatchers.Default + Job())
    private var mediaRecorder: MediaRecorder? = null
    private var currentRecord: LightFaceRecordBean? = null
    private var filePath = ""
    private var timerJob: Job? = null
    private var uploadJob: Job? = null

    fun getRecordFilePath() = filePath

    override fun onCreate() {
        super.onCreate()
        @Suppress("DEPRECATION")
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "START_RECORDING" -> intent.run {
                FaceCache.putObject("facingData", FacingBean(getStringExtra("orgId"), getStringExtra("adviserId"),
                    getStringExtra("triageId"), getStringExtra("customerId"), getStringExtra("customerName")))
                FaceCache.putString("faceStatus", "startFace")
                startRecording(getStringExtra("triageId") ?: "")
            }
            "PAUSE_RECORDING" -> pause(RecordState.PAUSE_MANUAL)
            "RESUME_RECORDING" -> resume(RecordState.PAUSE_MANUAL)
            "STOP_RECORDING" -> stopRecording(intent.getStringExtra("triageId") ?: currentTriageId ?: "")
            "ACTION_START_SUBMIT" -> scope.launch { onAllAudioUploaded(intent.getStringExtra("triageId") ?: "") }
        }
        return START_STICKY
    }

    /** A call or another app taking the audio focus pauses the recording until the focus returns. */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pause(RecordState.PAUSE_INTERRUPT)
            AudioManager.AUDIOFOCUS_GAIN -> resume(RecordState.PAUSE_INTERRUPT)
        }
    }

    /** A new segment is saved in the triage's list before the recorder starts, and removed again if it fails. */
    private fun startRecording(triageId: String) {
        if (mediaRecorder != null || triageId.isEmpty()) return
        createChannel()
        startForeground(1001, buildNotification("● 面诊服务中"))
        val list = RecordCache.load(triageId, RecordListTypeToken()).toMutableList()
        filePath = createRecordingFile(triageId)
        val record = LightFaceRecordBean(
            triageId = triageId,
            audioId = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()),
            audioName = "录音${list.size + 1}",
            audioPath = filePath,
            audioStart = DateUtils.nowDateTime(),
            audioStatus = 0,
        )
        FaceRecordCache.save(triageId, list + record)
        var created: MediaRecorder? = null
        try {
            @Suppress("DEPRECATION")
            created = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(this) else MediaRecorder()
            mediaRecorder = created.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(16000)
                setAudioEncodingBitRate(32000)
                setOutputFile(filePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            AppLogger.info("AI面诊", "录音启动失败：${e.message}")
            created?.release()
            mediaRecorder = null
            FaceRecordCache.save(triageId, list)
            stopSelf()
            return
        }
        currentRecord = record
        currentTriageId = triageId
        durationSeconds = 0L
        isManualPaused = false
        isInterruptPaused = false
        startTimer()
    }

    /** Counts the recorded seconds (paused time excluded) and reports state and input level once a second. */
    private fun startTimer() {
        timerJob?.cancel()
        timerJob = scope.launch {
            while (true) {
                delay(1000)
                val recorder = mediaRecorder ?: break
                if (isManualPaused || isInterruptPaused) continue
                val level = try {
                    recorder.maxAmplitude / 32767f
                } catch (e: Exception) {
                    break
                }
                durationSeconds++
                report(RecordState.RECORDING, level)
            }
        }
    }

    private fun report(state: RecordState, level: Float) {
        latest.value = RecordRealTimeData(state, level, durationSeconds)
        scope.launch { sendRealTimeData(state, level, durationSeconds) }
    }

    /** A manual pause and an interrupt exclude each other; each is undone only by its own resume. */
    private fun pause(state: RecordState) {
        if (mediaRecorder == null || isManualPaused || isInterruptPaused) return
        try {
            mediaRecorder?.pause()
        } catch (e: Exception) {
            return
        }
        if (state == RecordState.PAUSE_MANUAL) isManualPaused = true else isInterruptPaused = true
        showNotification("录音已暂停")
        report(state, 0f)
    }

    private fun resume(state: RecordState) {
        val paused = if (state == RecordState.PAUSE_MANUAL) isManualPaused else isInterruptPaused
        if (mediaRecorder == null || !paused) return
        try {
            mediaRecorder?.resume()
        } catch (e: Exception) {
            return
        }
        isManualPaused = false
        isInterruptPaused = false
        showNotification("● 面诊服务中")
        report(RecordState.RECORDING, 0f)
    }

    /** Ends the segment, saves its end and length, tells the screen, and uploads the triage's segments. */
    private fun stopRecording(triageId: String) {
        val recorder = mediaRecorder ?: return
        timerJob?.cancel()
        try {
            recorder.stop()
        } catch (e: Exception) {
            AppLogger.info("AI面诊", "MediaRecorder stop 异常：${e.message}")
        }
        recorder.release()
        mediaRecorder = null
        val list = RecordCache.load(triageId, RecordListTypeToken()).toMutableList()
        val index = list.indexOfFirst { it.audioId == currentRecord?.audioId }
        if (index >= 0) list[index] = list[index].apply {
            audioEnd = DateUtils.nowDateTime()
            audioDuration = durationSeconds
            audioStatus = 1
        }
        FaceRecordCache.save(triageId, list)
        FaceCache.putString("faceStatus", "endFace")
        currentRecord = null
        currentTriageId = null
        durationSeconds = 0L
        isManualPaused = false
        isInterruptPaused = false
        report(RecordState.IDLE, 0f)
        sendBroadcast(Intent("RECORDING_FINISHED").apply {
            putExtra("file_path", filePath)
            putExtra("finishType", "allFinish")
            setPackage(packageName)
        })
        uploadJob?.cancel()
        uploadJob = scope.launch { uploadBackgroundAudio(list, this@CloudRecordingService, triageId, "consult", null, 2) }
    }

    /** Every segment is on COS: submit them for the triage. */
    suspend fun onAllAudioUploaded(triageId: String) {
        uploadFinalAiFaceRecords(RecordCache.load(triageId, RecordListTypeToken()), triageId)
    }

    fun markUploadFailed(record: LightFaceRecordBean) {
        record.isUploading = false
        record.uploadFailCount += 1
        if (record.uploadFailCount >= 2) record.audioStatus = 3
        sendBroadcast(Intent("ACTION_SUBMIT_FAIL").setPackage(packageName))
    }

    suspend fun getUploadSign(fileName: String, signType: String): CosUploadBean? {
        val params = HashMap<String, Any>()
        params["openUploadType"] = 1
        params["uploadPreSignRequest"] = hashMapOf("biz" to signType, "filename" to fileName, "contentType" to "audio/mpeg")
        return sceneRepository.getAudiosPresign(params).getOrNull()
    }

    /** Posts the file to COS with the signed form fields; blank fields are left out. */
    suspend fun uploadFileToCos(file: File, sign: CosUploadBean): LightUploadCosRes? {
        val upload = sign.upload ?: return null
        val fields = upload.formFields ?: return null
        val parts = listOf(
            "key" to fields.key, "q-sign-algorithm" to fields.qSignAlgorithm, "q-ak" to fields.qAk,
            "q-key-time" to fields.qKeyTime, "q-signature" to fields.qSignature, "policy" to fields.policy,
            "x-cos-callback" to fields.xCosCallback, "x:name" to fields.xName,
            "success_action_status" to "200", "Content-Type" to "audio/mpeg",
        ).filter { !it.second.isNullOrBlank() }.map { MultipartBody.Part.createFormData(it.first, it.second!!) } +
            MultipartBody.Part.createFormData(upload.fileFieldName ?: "file", file.name, file.asRequestBody("audio/mpeg".toMediaType()))
        return sceneRepository.uploadFile(upload.url ?: "", parts).getOrNull()
    }

    override fun onDestroy() {
        currentTriageId?.let { stopRecording(it) }
        @Suppress("DEPRECATION")
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(this)
        super.onDestroy()
    }

    companion object {
        /** Each state change and, while recording, each second's level and length; the screens collect it. */
        val events = MutableSharedFlow<RecordRealTimeData>(extraBufferCapacity = 1)
        val currentState: StateFlow<RecordRealTimeData>
            get() = latest
        private val latest = MutableStateFlow(RecordRealTimeData(RecordState.IDLE, 0f, 0L))

        @Volatile
        var currentTriageId: String? = null
            private set

        @Volatile
        var isManualPaused = false
            private set

        @Volatile
        var isInterruptPaused = false
            private set

        @Volatile
        var durationSeconds = 0L
            private set
    }
}
