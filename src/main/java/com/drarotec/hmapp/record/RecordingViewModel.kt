/*
 * Runs one audio-recording session per triage by sending action intents to RecordingService and
 * mirroring the service's static state into flows for the UI. startRecording starts the service
 * and a one-second polling timer, and creates a pending record. saveRecording completes that
 * record, appends it to the list that LocalStore keeps under the triage id, resets the flags and
 * asks the service to upload in the background. syncWithService rebuilds the flags, the duration
 * and the pending record from the service when this view model is not the one that started
 * recording. setIdentifiers should run first, because every record read and write is keyed by the
 * triage id.
 */
package com.drarotec.hmapp.record

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.light.bean.face.LightCustomerDetailBean
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean
import com.drarotec.hmapp.light.repository.LightSceneRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.DateUtils
import unnamed.LocalStore
import unnamed.ToastUtils

/**
 * The repository defaults to a new LightSceneRepository, so the factory below needs only the
 * Application.
 */
class RecordingViewModel(application: Application, private val repository: LightSceneRepository = LightSceneRepository()) :
    AndroidViewModel(application) {
    /**
     * True while this triage owns the service session; startRecording sets it, saveRecording
     * clears it and syncWithService recomputes it.
     */
    private val recordingState = MutableStateFlow(false)
    private val recordingStateFlow = recordingState.asStateFlow()

    private val pausedState = MutableStateFlow(false)
    private val pausedStateFlow = pausedState.asStateFlow()

    private val durationState = MutableStateFlow(0L)
    private val durationStateFlow = durationState.asStateFlow()

    private val audioPathState = MutableStateFlow<String?>(null)
    private val audioPathStateFlow = audioPathState.asStateFlow()

    private val customerDetail = mutableStateOf<LightCustomerDetailBean?>(null)

    private val triageId = mutableStateOf("")
    private val customerId = mutableStateOf("")
    private val orgId = mutableStateOf("")

    private val recordsState = MutableStateFlow<List<LightFaceRecordBean>>(emptyList())
    private val recordsStateFlow = recordsState.asStateFlow()

    /**
     * The record being made; it is not in LocalStore until saveRecording appends it.
     */
    private val currentRecord = mutableStateOf<LightFaceRecordBean?>(null)

    private var timerJob: Job? = null

    override fun onCleared() {
        // Only the polling timer is cancelled; no stop intent is sent, so the service's recording
        // is left running.
        super.onCleared()
        cancelTimer()
    }

    // ── 录音控制 ──────────────────────────────────────────────────────────────

    fun startRecording(context: Context) {
        val currentTriageId = getTriageId()
        if (recordingState.value) return
        // 检测服务中是否已有其他 triageId 正在录音，若有则先提示
        val serviceTriageId = RecordingService.currentTriageId
        // A non-empty service triage id that differs from ours means another session is in
        // progress; a null or empty id counts as idle.
        if (!serviceTriageId.isNullOrEmpty() && serviceTriageId != currentTriageId) {
            ToastUtils.show("当前已有其他面诊正在录音，请先结束后再尝试")
            return
        }
        // 已在当前会话录音，忽略
        if (recordingState.value) return

        // Counts saved records only, so reloadRecords must have loaded the list; with two saved, a
        // third may start, and with three this returns.
        if (recordsState.value.size >= 3) {
            ToastUtils.show("最多录制三条音频")
            return
        }
        val intent = Intent(context, RecordingService::class.java)
        intent.action = "START_RECORDING"
        intent.putExtra("triageId", currentTriageId)
        context.startService(intent)
        recordingState.value = true
        pausedState.value = false
        startTimer()
        // Second-resolution timestamp used as the audioId; two starts within one second get the
        // same id.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // 先不写 audioPath（后续完成后再设置）
        setCurrentRecord(
            LightFaceRecordBean(
                audioId = timestamp,
                audioName = "录音${recordsState.value.size + 1}",
                audioStart = DateUtils.nowDateTime()
            )
        )

        // Checked before the new record is saved, so the AI task starts only for the triage's
        // first recording.
        if (recordsState.value.isEmpty()) {
            startAiFaceTask()
        }
    }

    fun pauseRecording(context: Context) {
        // Pausing while idle or already paused does nothing, so repeated taps send no extra
        // intents.
        if (recordingState.value && !pausedState.value) {
            val intent = Intent(context, RecordingService::class.java)
            intent.action = "PAUSE_RECORDING"
            context.startService(intent)
            pausedState.value = true
        }
    }

    fun resumeRecording(context: Context) {
        if (recordingState.value && pausedState.value) {
            val intent = Intent(context, RecordingService::class.java)
            intent.action = "RESUME_RECORDING"
            context.startService(intent)
            pausedState.value = false
        }
    }

    fun stopRecording(context: Context) {
        // Only tells the service to stop; recordingState stays true until saveRecording or
        // syncWithService changes it.
        if (recordingState.value) {
            val intent = Intent(context, RecordingService::class.java)
            intent.action = "STOP_RECORDING"
            context.startService(intent)
        }
    }

    // ── Timer ────────────────────────────────────────────────────────────────

    private fun startTimer() {
        cancelTimer()
        timerJob = viewModelScope.launch {
            while (isActive) {
                // Copied only while the service is recording and not paused, so the shown duration
                // freezes during a pause and can lag by up to one second.
                if (RecordingService.recording && !RecordingService.paused) {
                    durationState.value = RecordingService.elapsedSeconds
                }
                delay(1000)
            }
        }
    }

    private fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    fun syncWithService() {
        val serviceTriageId = RecordingService.currentTriageId
        val currentTriageId = getTriageId()
        // 当前 ViewModel 正在录音：serviceTriageId 与自身 triageId 匹配
        val isThisScreenRecording = serviceTriageId == currentTriageId
        recordingState.value = isThisScreenRecording
        pausedState.value = RecordingService.paused
        if (isThisScreenRecording) {
            durationState.value = RecordingService.elapsedSeconds
            if (getCurrentRecord() == null) {
                // Start time is worked back from elapsed time, e.g. 90 elapsed seconds gives now
                // minus 90000 ms, so the rebuilt record keeps the real start.
                val startMillis = System.currentTimeMillis() - RecordingService.elapsedSeconds * 1000
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(startMillis))
                setCurrentRecord(
                    LightFaceRecordBean(
                        audioId = timestamp,
                        audioName = "录音${recordsState.value.size + 1}",
                        audioStart = DateUtils.formatDateTime(startMillis)
                    )
                )
            }
            startTimer()
        } else {
            cancelTimer()
            durationState.value = 0
        }
    }

    // ── Entity list operations ───────────────────────────────────────────────

    fun reloadRecords() {
        // Replaces the list with whatever LocalStore holds under the current triage id.
        val list = LocalStore.read(getTriageId(), object : TypeToken<List<LightFaceRecordBean>>() {})
        recordsState.value = list
    }

    // ── Audio path ───────────────────────────────────────────────────────────

    fun saveRecording(filePath: String) {
        // Reads the stored list again instead of using recordsState, and appends to that.
        val list = LocalStore.read(getTriageId(), object : TypeToken<List<LightFaceRecordBean>>() {}).toMutableList()
        // With no current record nothing is stored, but the flags are still reset and the upload
        // is still requested.
        getCurrentRecord()?.let {
            it.audioStatus = 0
            it.audioPath = filePath
            it.audioEnd = DateUtils.nowDateTime()
            // Takes the last polled value, which can be up to one second behind the service.
            it.audioDuration = durationState.value
            it.isUploading = false
            it.uploadFailCount = 0
        }
        getCurrentRecord()?.let {
            list.add(it)
            LocalStore.write(getTriageId(), list)
        }
        // 保存后立刻刷新录音列表（含时长）
        reloadRecords()
        recordingState.value = false
        pausedState.value = false
        audioPathState.value = filePath
        cancelTimer()
        durationState.value = 0
        // Uses the application context rather than a caller's, so no screen context is needed to
        // start the upload.
        val app = getApplication<Application>().applicationContext
        val startIntent = Intent(app, RecordingService::class.java)
        startIntent.action = "ACTION_START_BACKGROUND_UPLOAD"
        startIntent.putExtra("triageId", getTriageId())
        startIntent.putExtra("orgId", getOrgId())
        app.startService(startIntent)
    }

    // ── Customer detail ──────────────────────────────────────────────────────

    fun fetchCustomerDetail() {
        viewModelScope.launch {
            val path = "/crm-service/v1/customer/get4App/${getCustomerId()}"
            // A failed request yields null, which clears any customer detail loaded before.
            setCustomerDetail(repository.getCustomerDetail(path).getOrNull())
        }
    }

    fun startAiFaceTask() {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["triageId"] = getTriageId()
            params["type"] = 3
            repository.startAiFace(params)
        }
    }

    // ── State getters/setters ────────────────────────────────────────────────

    fun getRecordingFlow(): StateFlow<Boolean> = recordingStateFlow
    fun getPausedFlow(): StateFlow<Boolean> = pausedStateFlow
    fun getDurationFlow(): StateFlow<Long> = durationStateFlow
    fun getAudioPathFlow(): StateFlow<String?> = audioPathStateFlow
    fun getCustomerDetail(): LightCustomerDetailBean? = customerDetail.value
    fun getTriageId(): String = triageId.value
    fun getCustomerId(): String = customerId.value
    fun getOrgId(): String = orgId.value
    fun getRecordsFlow(): StateFlow<List<LightFaceRecordBean>> = recordsStateFlow
    fun getCurrentRecord(): LightFaceRecordBean? = currentRecord.value

    fun setCustomerDetail(detail: LightCustomerDetailBean?) {
        customerDetail.value = detail
    }

    fun setTriageId(id: String) {
        triageId.value = id
    }

    fun setCustomerId(id: String) {
        customerId.value = id
    }

    fun setOrgId(id: String) {
        orgId.value = id
    }

    /**
     * Null ids become empty strings, and the records are reloaded under the new triage id.
     */
    fun setIdentifiers(orgId: String?, triageId: String?, customerId: String?) {
        setOrgId(orgId ?: "")
        setTriageId(triageId ?: "")
        setCustomerId(customerId ?: "")
        reloadRecords()
    }

    fun setCurrentRecord(record: LightFaceRecordBean?) {
        currentRecord.value = record
    }
}
