/*
 * Runs an Android foreground service that records microphone audio for one triage id and, on
 * request, uploads that triage's cached audio records. Intent actions received in onStartCommand
 * drive both jobs. Recording state sits in companion fields that other code can read. A
 * once-per-second coroutine counts the seconds that are neither user-paused nor interrupted. Calls
 * and transient audio-focus loss pause the recorder through a separate interrupted flag. The
 * upload loop reads the record list from JsonCache, uploads one pending file at a time as a signed
 * multipart form, and writes each status back to the cache. When nothing is pending it sends a
 * final request, and on success it deletes the local files.
 */
package com.drarotec.hmapp.record

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Build
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import androidx.core.app.NotificationCompat

import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.light.bean.CosUploadBean
import com.drarotec.hmapp.light.bean.face.AudioFile
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean
import com.drarotec.hmapp.light.repository.LightSceneRepository

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

import unnamed.JsonCache

class RecordingService : Service(), AudioManager.OnAudioFocusChangeListener {
    /**
     * These fields are shared by every instance and can be read outside the service, which offers
     * no binding (onBind returns null). Only this class can write them.
     */
    companion object {
        @Volatile var recording: Boolean = false
            private set
        @Volatile var paused: Boolean = false
            private set

        @Volatile var elapsedSeconds: Long = 0
            private set

        /**
         * This field is set when a recording starts and cleared on stop or on a failed start. A
         * null or empty value means no triage owns the recorder.
         */
        var currentTriageId: String? = null
            private set
    }

    /**
     * Allows a start when no triage owns the recorder or when the owner asks again. With current
     * "A" and target "B" it returns false, and startRecording quietly does nothing.
     */
    private fun canStartFor(targetTriageId: String): Boolean {
        val current = currentTriageId
        return current.isNullOrEmpty() || current == targetTriageId
    }

    private lateinit var phoneStateListener: PhoneStateListener
    private var recorder: MediaRecorder? = null
    /**
     * The path is kept after the recorder is released so that stopRecording can put it in the
     * finished broadcast.
     */
    private var outputFilePath: String = ""

    // 通话或失去音频焦点导致的临时中断
    private var interrupted: Boolean = false
    private lateinit var audioManager: AudioManager
    private lateinit var telephonyManager: TelephonyManager
    /**
     * The timer job is replaced on each start and cancelled on stop.
     */
    private var timerJob: Job? = null
    private var uploadJob: Job? = null
    private val sceneRepository =  LightSceneRepository()
    /**
     * A SupervisorJob keeps one failing child from cancelling the others. onDestroy cancels the
     * whole scope, which ends the upload loop. The timer runs in GlobalScope instead, so it ends
     * only through its own loop condition or timerJob.cancel().
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Default + serviceJob)
 
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The call listener and the audio-focus request are set up once per service creation, not once
     * per recording, so they also apply while the service only uploads.
     */
    override fun onCreate() {
        super.onCreate()
        // 电话监听器，通话时自动暂停
        phoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                when (state) {
                    // Only off-hook and idle are handled. Recording continues while the phone
                    // rings and pauses only once a call is active.
                    TelephonyManager.CALL_STATE_OFFHOOK -> pauseForInterruption()
                    TelephonyManager.CALL_STATE_IDLE -> resumeAfterInterruption()
                }
            }
        }

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        audioManager.requestAudioFocus(
            this,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }


    /**
     * Only transient loss and regained focus are handled. A permanent AUDIOFOCUS_LOSS or a
     * duckable loss leaves the recorder running.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pauseForInterruption()
            AudioManager.AUDIOFOCUS_GAIN -> resumeAfterInterruption()
        }
    }

    /**
     * A null intent, which START_STICKY can deliver after the system restarts the service, or an
     * unknown action falls into the empty else branch and does nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "START_RECORDING" -> {
                val triageId = intent.getStringExtra("triageId").orEmpty()
                startRecording(triageId)
            }
            "PAUSE_RECORDING" -> {
                pauseRecording()
            }
            "RESUME_RECORDING" -> {
                resumeRecording()
            }
            "STOP_RECORDING" -> {
                stopRecording()
            }
            "ACTION_START_BACKGROUND_UPLOAD" -> {
                val triageId = intent.getStringExtra("triageId").orEmpty()
                val orgId = intent.getStringExtra("orgId").orEmpty()
                startBackgroundAudioUpload(triageId, orgId)
            }
            else -> {
            }
        }
        return START_STICKY
    }

    /**
     * Coroutines are cancelled first. A recording still in progress is then finalized, and its
     * finished broadcast is still sent, before the listeners are unregistered.
     */
    override fun onDestroy() {
        uploadJob?.cancel()
        serviceJob.cancel("Service destroy")        // 取消所有协程（包括无限循环）
        if (recording) {
            stopRecording()
        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        audioManager.abandonAudioFocus(this)
        super.onDestroy()
    }

    /**
     * The guards run in order: ownership first, then the running check. The foreground
     * notification is posted before the recorder is built, under the same id 1001 that
     * showNotification later reuses to change its text. If setup throws, the recorder is released,
     * ownership is cleared and the service stops. The recording flags stay false because they are
     * set only after start() succeeds.
     */
    private fun startRecording(triageId: String) {
        if (!canStartFor(triageId)) return
        if (recording) return

        currentTriageId = triageId

        createNotificationChannel()
        startForeground(1001, buildNotification("录音准备中..."))

        try {
            val newRecorder = MediaRecorder()
            recorder = newRecorder
            newRecorder.apply {
                // The source, the format and then the encoder must be set in this order, and the
                // output file must be set after the format and before prepare().
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                // Records at 16 kHz with a 32 kbps AAC bitrate.
                setAudioSamplingRate(16000)
                setAudioEncodingBitRate(32000)
                outputFilePath = createOutputFilePath()
                setOutputFile(outputFilePath)
                prepare()
                start()
            }
            recording = true
            paused = false
            interrupted = false

            // 开始计时
            elapsedSeconds = 0
            startServiceTimer()

            showNotification("● 录音中")
        } catch (e: Exception) {
            e.printStackTrace()
            recorder?.release()
            recorder = null
            currentTriageId = null
            stopSelf()
        }
    }

    /**
     * Each tick adds a second before sleeping, so the first increment happens right away. After
     * 3.5 s of unpaused recording, elapsedSeconds is 4. The loop exits once stopRecording sets
     * recording to false.
     */
    private fun startServiceTimer() {
        timerJob?.cancel()
        timerJob = GlobalScope.launch {
            while (recording) {
                if (!paused && !interrupted) {
                    elapsedSeconds++
                }
                delay(1000L)
            }
        }
    }

    /**
     * paused is set only if recorder.pause() does not throw. A failed pause leaves the state and
     * the notification unchanged.
     */
    private fun pauseRecording() {
        if (!recording || paused) return
        try {
            recorder?.pause()
            paused = true
            showNotification("录音已暂停")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This method does not check interrupted. During a call it resumes the recorder and clears
     * paused, but the timer still does not count until resumeAfterInterruption clears interrupted.
     */
    private fun resumeRecording() {
        if (!recording || !paused) return
        try {
            recorder?.resume()
            paused = false
            showNotification("● 录音中")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * stop() runs only while recording is true. A failing stop() is caught on its own so that
     * release() still runs. All flags are then cleared, and the finally block always removes the
     * notification and stops the service, even if the broadcast throws.
     */
    private fun stopRecording() {
        try {
            recorder?.apply {
                if (recording) {
                    try {
                        stop()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    release()
                }
            }
            currentTriageId = null

            recorder = null
            recording = false
            paused = false
            interrupted = false
            timerJob?.cancel()
            timerJob = null

            // 发送录音完成广播
            sendBroadcast(Intent("RECORDING_FINISHED").apply {
                putExtra("file_path", outputFilePath)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            stopForeground(true)
            stopSelf()
        }
    }

    /**
     * Nothing happens while the user has paused. A call during a user pause therefore leaves
     * interrupted false, and the later idle state has nothing to undo.
     */
    private fun pauseForInterruption() {
        if (!recording || interrupted || paused) return
        try {
            recorder?.pause()
            interrupted = true
            showNotification("录音暂时中断")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If the user paused during the interruption, only the flag is cleared and the recorder stays
     * paused until an explicit resume.
     */
    private fun resumeAfterInterruption() {
        if (!recording || !interrupted) return
        if (paused) {
            interrupted = false
            return
        }
        try {
            recorder?.resume()
            interrupted = false
            showNotification("● 录音中")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * File names have one-second resolution, so two starts within the same second produce the same
     * path. The folder sits under the app-specific external files directory and is created when
     * missing.
     */
    private fun createOutputFilePath(): String {
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val dir = File(getExternalFilesDir(null), "AudioRecordings")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "recording_$timestamp.mp3")
        return file.absolutePath
    }
    /**
     * Notification channels exist only from Android O. Calling this on every start keeps the
     * existing channel with the same id.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "recording_channel",
                "录音通知",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "显示录音运行状态"
                setShowBadge(false)
            }
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(channel)
        }
    }

    private fun showNotification(contentText: String) {
        val notification = buildNotification(contentText)
        getSystemService(NotificationManager::class.java).notify(1001, notification)
    }

    /**
     * Tapping the notification opens the app's launch activity. Ongoing keeps the user from
     * swiping it away while the service runs.
     */
    private fun buildNotification(contentText: String): Notification {
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        return NotificationCompat.Builder(this, "recording_channel")
            .setContentTitle("录音服务")
            .setContentText(contentText)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()
    }
    /**
     * At most one upload job runs per service instance. A request for another triage id while one
     * is active is ignored. Before the loop starts, records left at -1 by an earlier run get their
     * status and fail count reset so they are retried.
     */
    private fun startBackgroundAudioUpload(triageId: String, orgId: String) {
        if (uploadJob != null && uploadJob?.isActive == true) return
        // Items an earlier run gave up on (status -1) are queued again for this run.
        val stored = JsonCache.get(triageId, BackgroundAudioRecordListToken())
        val failed = stored.filter { it.audioStatus == -1 }
        if (failed.isNotEmpty()) {
            failed.forEach {
                it.audioStatus = 0
                it.uploadFailCount = 0
            }
            JsonCache.put(triageId, stored)
        }

        // Every pass reads the cache again, so records added elsewhere while the loop runs are
        // picked up. Items are taken in list order.
        uploadJob = serviceScope.launch {
            while (isActive) {
                try {
                    val list: MutableList<LightFaceRecordBean> = JsonCache.get(
                            triageId,
                            BackgroundAudioRecordListToken()).toMutableList()

                    // Status 2 means uploaded and -1 failed three times in this run; any other
                    // status stays pending unless the item is flagged as uploading.
                    val pending = list.filter { it.audioStatus != 2 && it.audioStatus != -1 && !it.isUploading }
                    if (pending.isEmpty()) {
                        callFinalUploadAiFace(triageId)
                        break
                    }

                    val item = pending.first()

                    val file = item.audioPath?.let { File(it) } ?: continue


                    // A missing file is marked uploaded (2) so it cannot block the final request.
                    // Its key and URL stay unset, so the final request sends them as empty
                    // strings.
                    if (!file.exists()) {
                        item.audioStatus = 2
                        list.firstOrNull { it.audioId == item.audioId }?.audioStatus = 2
                        JsonCache.put(triageId, list)
                        continue
                    }

                    try {
                        // 标记上传中
                        item.isUploading = true
                        list.firstOrNull { it.audioId == item.audioId }?.isUploading = true
                        JsonCache.put(triageId, list)

                        // A null sign is turned into an exception so that it counts as a failed
                        // attempt like any other.
                        val cosSignResp = getUploadSign(file.name, orgId)
                            ?: throw IllegalStateException("upload sign unavailable")
                        if (cosSignResp != null) {
                            uploadFileToCos(
                                file,
                                cosSignResp,
                                item,
                                triageId
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // 上传失败：累计失败次数，满 3 次标记为失败状态
                        item.isUploading = false
                        item.uploadFailCount = item.uploadFailCount + 1
                        if (item.uploadFailCount >= 3) {
                            item.audioStatus = -1
                        }
                        // The cache is read again, so records saved during the upload are kept.
                        val latest = JsonCache.get(triageId, BackgroundAudioRecordListToken()).toMutableList()
                        latest.firstOrNull { it.audioId == item.audioId }?.apply {
                            isUploading = false
                            uploadFailCount = item.uploadFailCount
                            audioStatus = item.audioStatus
                        }
                        JsonCache.put(triageId, latest)
                        continue // 不跳过文件，继续下一轮循环尝试上传
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    break // 严重错误才中断
                }
            }
        }
    }

    /**
     * Builds the pre-sign request as nested maps. A failed result becomes null through getOrNull.
     * The content type here matches the one used by the upload form.
     */
    private suspend fun getUploadSign(fileName: String, orgId: String): CosUploadBean? {
        val reqBody: HashMap<String, Any> = hashMapOf()

        reqBody.put("orgId", orgId)
        reqBody.put("openUploadType", 1)

        val preSignReq = HashMap<String, Any?>()
        preSignReq.put("biz", "consult")
        preSignReq.put("filename", fileName)
        preSignReq.put("contentType", "audio/mpeg")

        reqBody.put("uploadPreSignRequest", preSignReq)

        return sceneRepository.getAIFaceAudioSign(
            reqBody,

            ).getOrNull()


    }

    /**
     * Builds a POST form from the sign response. A missing upload block or missing form fields
     * throws, which the caller counts as a failed attempt. Blank field values are left out of the
     * form.
     */
    private suspend fun uploadFileToCos(
        file: File,
        cosResp: CosUploadBean,
        item: LightFaceRecordBean,
        triageId: String
    ) {
        val uploadData = cosResp.upload ?: throw IllegalStateException("upload data missing")
        val formFields = uploadData.formFields ?: throw IllegalStateException("form fields missing")


        fun addFormField(list: MutableList<MultipartBody.Part>, key: String, value: String?) {
            if (!value.isNullOrBlank()) {
                list.add(okhttp3.MultipartBody.Part.createFormData(key, value))
            }
        }

        val formData = mutableListOf<MultipartBody.Part>()
        addFormField(formData, "key", formFields.key)
        addFormField(formData, "q-sign-algorithm", formFields.qSignAlgorithm)
        addFormField(formData, "q-ak", formFields.qAk)
        addFormField(formData, "q-key-time", formFields.qKeyTime)
        addFormField(formData, "q-signature", formFields.qSignature)
        addFormField(formData, "policy", formFields.policy)

        addFormField(formData, "x-cos-callback", formFields.xCosCallback)
        addFormField(formData, "x:name", formFields.xName)
        addFormField(formData, "success_action_status", "200")

        val contentType = "audio/mpeg"
        addFormField(formData, "Content-Type", contentType)

        val requestBody = file.asRequestBody(contentType.toMediaType())

        val fileField = uploadData.fileFieldName

        // The file part is added after all text fields. If the response names no file field, it
        // falls back to "file".
        formData.add(
            MultipartBody.Part.createFormData(
                fileField ?: "file",
                file.name,
                requestBody
            )
        )

        val url = uploadData.url.orEmpty()


        val result = sceneRepository.uploadFile(url, formData)
        // A failed upload throws so that the caller's retry counting applies.
        val response = result.getOrNull() ?: throw IllegalStateException("upload failed")


        // The record list is read again rather than using the item passed in, so records saved
        // during the upload are kept. If the record was removed meanwhile, nothing is marked, but
        // the list is still written back.
        val list = JsonCache.get(
                triageId,
                UploadFileRecordListToken()
            ).toMutableList()
        val target = list.firstOrNull { it.audioId == item.audioId }

        target?.apply {
            audioKey = response.fileKey
            audioUrl = response.imageUrl
            audioStatus = 2
            isUploading = false
        }
        JsonCache.put(
            triageId,
            list
        )
    }

    /**
     * The request proceeds only when every cached record has status 2. An empty list passes this
     * check and sends an empty audioFileList.
     */
    private suspend fun callFinalUploadAiFace(triageId: String) {
        val list: MutableList<LightFaceRecordBean> = JsonCache.get(
                triageId,
                CallFinalUploadRecordListToken()
            ).toMutableList()


        if (list.any { it.audioStatus != 2 }) return


        // audioDuration is multiplied by 1000, so 12 becomes 12000. A null duration becomes 0.
        val audioFiles = list.map { record ->
            AudioFile(
                record.audioKey.orEmpty(),
                (record.audioDuration ?: 0L) * 1000L,
                record.audioUrl.orEmpty()
            )
        }

        val reqBody: HashMap<String, Any> = hashMapOf()

        // triageId
        reqBody["triageId"] = triageId

        // 结束时间
        reqBody["endTime"] = System.currentTimeMillis()

        // 音频文件集合
        reqBody["audioFileList"] = audioFiles

        val result11 = sceneRepository.uploadAiFace(
            reqBody
        )

        // Each file is deleted on its own, and a failed delete does not stop the rest. The cached
        // records are not removed here. After a failed request the caller's loop ends anyway, so a
        // new upload action is needed to try again.
        result11.onSuccess {
            // 👇 遍历删除本地文件
            list.forEach { item ->
                item.audioPath?.let { path ->
                    try {
                        val file = File(path)
                        if (file.exists()) {
                            val deleted = file.delete()
                            if (deleted) {
                                "本地文件删除成功：$path"
                            } else {
                                "本地文件删除失败：$path"
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "删除文件异常：${e.message}"
                    }
                }
            }


        }
    }

    /**
     * Gson needs a subclass of TypeToken to keep the generic List<LightFaceRecordBean> type at
     * runtime. Each of the three tokens describes the same type.
     */
    private class CallFinalUploadRecordListToken : TypeToken<List<LightFaceRecordBean>>()

    private class UploadFileRecordListToken : TypeToken<List<LightFaceRecordBean>>()

    private class BackgroundAudioRecordListToken : TypeToken<List<LightFaceRecordBean>>()

}
