/*
 * Drives the recording screen for one triage, keyed by ctmcallinfoId. initData stores the screen's
 * ids and reads that triage's audio records from RecordCache. It clears stale upload flags,
 * publishes the list and subscribes to CloudRecordingService events. Those events set the
 * recording, paused and duration flows, while the start, pause, resume and stop actions call
 * RecordManager and set the flows at once. The first recording of a triage waits for a successful
 * AI face apply request, and at most three records are allowed. initData must run first, since
 * every request and cache key reads ids that start as empty strings.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.customer.CloudCustomerDetailBean
import com.drarotec.hmapp.cloud.repository.SceneRepository
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.DateFormatUtil
import unnamed.LogUtil
import unnamed.RecordCache
import unnamed.RecordManager
import unnamed.SpUtils

/**
 * The repository parameter defaults to a new SceneRepository instance.
 */
class CloudRecordingViewModel(
    application: Application,
    private val repository: SceneRepository = SceneRepository()
) : AndroidViewModel(application) {

// region 1. 状态流定义
    private val _aiConsultationStatus = mutableStateOf<Int?>(null)
    /**
     * Holds the status passed to initData; fetchAiConsultationStatus falls back to it when the
     * server returns no data.
     */
    val aiConsultationStatus: Int? by _aiConsultationStatus
    /**
     * Written only by fetchAiConsultationStatus, so it stays null until that first completes.
     */
    private val my_aiConsultationStatus = MutableStateFlow<Int?>(null)
// 对外公开 StateFlow
    val aiConsultationStatusFlow: StateFlow<Int?> = my_aiConsultationStatus.asStateFlow()




    // 录制状态
    private val mutableRecording = MutableStateFlow(false)
    /**
     * Also true while paused, and kept true after a "singleFinish" in onRecordFinished.
     */
    val recordingFlow: StateFlow<Boolean> = mutableRecording.asStateFlow()

    // 暂停状态
    private val mutablePaused = MutableStateFlow(false)
    val pausedFlow: StateFlow<Boolean> = mutablePaused.asStateFlow()

    // 录制时长
    private val mutableDuration = MutableStateFlow(0L)
    /**
     * Filled from ev.duration on service events or from CloudRecordingService.durationSeconds in
     * syncRecordingState, and reset to 0 when idle.
     */
    val durationFlow: StateFlow<Long> = mutableDuration.asStateFlow()

    // 客户详情
    private val _customerDetail = mutableStateOf<CloudCustomerDetailBean?>(null)
    val customerDetail: CloudCustomerDetailBean? by _customerDetail

    //triageId分诊ID
    private val _ctmcallinfoId = mutableStateOf("")
    /**
     * Used as the RecordCache key and compared with CloudRecordingService.currentTriageId to tell
     * whether the service is recording this triage.
     */
    val ctmcallinfoId: String by _ctmcallinfoId

    private val _organizeId = mutableStateOf("")
    val organizeId: String by _organizeId


    private val _customerId = mutableStateOf("")
    val customerId: String by _customerId

    private val _customerName = mutableStateOf("")
    val customerName: String by _customerName

    // 当前用户ID
    private val _userId = mutableStateOf("")
    val userId: String by _userId

    // 音频列表
    private val mutableRecordList = MutableStateFlow<List<LightFaceRecordBean>>(emptyList())
    /**
     * Always replaced by a whole new list. Its size drives the three-record limit and the
     * first-record check in startRecording.
     */
    val recordListFlow: StateFlow<List<LightFaceRecordBean>> = mutableRecordList.asStateFlow()


    // aiFaceConfig
    private val _isAiFaceEnabled = mutableStateOf(false) // 标记AI面诊是否可用
    val isAiFaceEnabled: Boolean by _isAiFaceEnabled // 暴露给UI的读取属性
    /**
     * Set only by loadAiFaceConfig, and 0 when the request fails or returns no data.
     */
    var mRemainDuration by mutableLongStateOf(0L)
        private set
    /**
     * Keeps its default text unless the config request fails with a message.
     */
    var errorMessage by mutableStateOf("请联系管理员给当前账号绑定坐席")
    // AI面诊任务错误信息
    private val _sReason = mutableStateOf("")
    val sReason: String by _sReason

    /**
     * Edits the matching records in place, so the caller's list carries the changes and can be
     * saved back. For triages the service is not recording, it also fills in a missing duration
     * from the audio file. If audioEnd is also empty, it sets audioStatus to 1 and derives
     * audioEnd from audioStart plus the duration.
     */
    private fun resetUploadStatus(list: List<LightFaceRecordBean>, triageId: String) {
        list.filter { it.triageId == triageId }.forEach {
            it.isUploading = false
            it.uploadFailCount = 0
            // Records of the triage the service is currently recording get only their flags reset.
            if (triageId != CloudRecordingService.currentTriageId) {
                // Skips just this record when it has no path; the loop goes on.
                val path = it.audioPath ?: return@forEach
                val duration = it.audioDuration ?: 0L
                // A null duration counts as 0, so only records with no stored length are measured.
                if (path.isNotEmpty() && duration == 0L) {
                    try {
                        val f = java.io.File(path)
                        if (f.exists() && f.isFile) {
                            val totalSeconds = DateFormatUtil.audioDuration(f)
                            it.audioDuration = totalSeconds
                            if (android.text.TextUtils.isEmpty(it.audioEnd)) {
                                it.audioStatus = 1
                                it.audioStart?.takeIf { s -> s.isNotEmpty() }?.let { start ->
                                    it.audioEnd = DateFormatUtil.endTime(
                                        start,
                                        clampToInt(totalSeconds)
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // On failure the record keeps duration 0 and the remaining records are
                        // still processed.
                        AppLogger.log("AI面诊", "补全录音时长失败: ${e.message}, path: $path")
                    }
                }
            }
        }
    }

    // endregion


    // region 3. 业务逻辑方法
    /**
     * 加载AI面诊权益配置
     *
     * */
    fun loadAiFaceConfig() {
        // Reads organizeId at call time, so it must follow setOrganizeId.
        val params = HashMap<String, Any>()
        params["h_OrganizeId"] = organizeId
        viewModelScope.launch {
            val result = repository.getAiFaceOrganizationInfo(params, false)
            result.onSuccess {
                // A success with null data is treated like a disabled account with no remaining
                // time.
                setAiFaceEnabled(it?.isEnable ?: false)
                setRemainDuration(it?.remainDuration ?: 0L)
            }.onFailure {
                setAiFaceEnabled(false)
                setRemainDuration(0)
                // The default message is kept when the exception carries none.
                errorMessage = it.message ?: "请联系管理员给当前账号绑定坐席"
            }
        }

    }

    /**
     * 加载客户详情
     * */
    fun loadCustomerDetail() {
        val params = HashMap<String, Any>()
        // getOrNull means a failed request clears the customer detail to null.
        params["ReqData.Id"] = customerId
        viewModelScope.launch {
            val result = repository.getCustomerDetail(params)
            setCustomerDetail(result.getOrNull())
        }
    }

    /**
     * 获取AI面诊的状态
     *
     * */
    suspend fun fetchAiConsultationStatus(triageId: String) {
        val params = HashMap<String, Any>()
        params["ctmcallinfoId"] = triageId
        val result = repository.getAppAiConsultationStatusByCtmcallinfoId(params)
        // Non-blank errorMsg values are joined with commas. For example, ["timeout", "", null,
        // "bad audio"] becomes "timeout,bad audio", and a null list gives "".
        result.getOrNull()?.let { data ->
            // 拼接所有失败任务的错误信息
            val text = data.asrTaskErrorList?.mapNotNull {
                it?.errorMsg?.takeIf { msg -> msg.isNotBlank() }
            }?.joinToString(",") ?: ""
            setSReason(text)
            my_aiConsultationStatus.value = data.aiCtmcallinfoStatus
        } ?: run {
            // On failure or null data the reason is cleared and the flow shows the status given to
            // initData.
            setSReason("")
            my_aiConsultationStatus.value = _aiConsultationStatus.value
        }
    }


    /**
     * 重新拉取新的AI面诊
     *
     */
    fun retryAiConsultation() {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["ctmcallinfoId"] = ctmcallinfoId
            // The loading flag wraps only the retry request; the status is fetched again only when
            // success is exactly true.
            setLoading(true)
            val result = repository.retryAiFace(params)
            setLoading(false)
            val r = result.getOrNull()
            if (r?.success == true) {
                fetchAiConsultationStatus(ctmcallinfoId)
            }
        }
    }

    fun setCtmcallinfoId(value: String) {
        _ctmcallinfoId.value = value
    }

    fun setOrganizeId(value: String) {
        _organizeId.value = value
    }

    fun setCustomerId(value: String) {
        _customerId.value = value
    }

    fun setCustomerName(value: String) {
        _customerName.value = value
    }

    fun setCustomerDetail(value: CloudCustomerDetailBean?) {
        _customerDetail.value = value
    }

    /**
     * Only initData calls this; it feeds the fallback in fetchAiConsultationStatus.
     */
    private fun setAiConsultationStatus(value: Int?) {
        _aiConsultationStatus.value = value

    }

    fun setSReason(value: String) {
        _sReason.value = value
    }

    /**
     * 是否可以提交AI面诊
     *
     * */
    private fun setAiFaceEnabled(value: Boolean) {
        _isAiFaceEnabled.value = value
    }

    /**
     * 用户ID
     *
     * */
    private fun setUserId(value: String) {
        _userId.value = value
    }

    /**
     * 剩余时长
     *
     * */
    private fun setRemainDuration(value: Long) {
        mRemainDuration = value
    }

    /*加载状态*/
    private val loading = mutableStateOf(false)
    val isLoading: Boolean by loading
    private fun setLoading(value: Boolean) {
        loading.value = value
    }

    /*获取整型数字*/
    fun clampToInt(value: Long, default: Int = 0): Int {
        // Values outside the Int range return the default. For example, 120 gives 120, while
        // 3_000_000_000 gives 0.
        return if (value in Int.MIN_VALUE..Int.MAX_VALUE) value.toInt() else default
    }

    /**
     * 初始化数据
     *
     * @param organizeId 机构ID
     * @param triageId 初诊ID
     * @param customerId 客户ID
     * @param customerName 客户名称
     */
    fun initData(
        organizeId: String?, triageId: String?, customerId: String?, customerName: String?,
        aiConsultationStatus: Int?
    ) {
        // 读取当前用户ID
        val userId = SpUtils.getString(App.appContext, "USER_ID")

        // The ids must be set before the cache load below, because the load reads
        // this.ctmcallinfoId (triageId, or "" when null).
        setUserId(userId)
        setOrganizeId(organizeId ?: "")
        setCtmcallinfoId(triageId ?: "")
        setCustomerId(customerId ?: "")
        setCustomerName(customerName ?: "")
        setAiConsultationStatus(aiConsultationStatus)

        // The anonymous subclass keeps the List element type at runtime so RecordCache can
        // deserialize it.
        val token = object : TypeToken<List<LightFaceRecordBean>>() {}
        val recordList = RecordCache.load(this.ctmcallinfoId, token)


        // 进入页面无条件重置所有“上传中/失败重试”标志，避免僵尸状态
        resetUploadStatus(recordList, this.ctmcallinfoId)
        // 回写
        RecordCache.save(this.ctmcallinfoId, recordList)
        // Reloads after the save so the flow shows the cleaned list.
        reloadRecordList()

        // AI面诊权益
        loadAiFaceConfig()
        // Each initData call starts a new collector for the ViewModel's lifetime. States other
        // than the three pause/recording ones and IDLE are ignored.
        viewModelScope.launch {
            CloudRecordingService.events.collect { ev ->
                when (ev.state) {
                    RecordState.RECORDING -> {
                        // Compares with the raw triageId argument, not the stored ctmcallinfoId,
                        // so events for another triage do not touch this screen.
                        if (CloudRecordingService.currentTriageId == triageId) {
                            mutableRecording.value = true
                            mutablePaused.value = false
                            mutableDuration.value = ev.duration
                        }
                    }

                    RecordState.PAUSE_MANUAL,
                    RecordState.PAUSE_INTERRUPT -> {
                        if (CloudRecordingService.currentTriageId == triageId) {
                            // A paused session still counts as recording, so recordingFlow stays
                            // true.
                            mutableRecording.value = true
                            mutablePaused.value = true
                            mutableDuration.value = ev.duration
                        }
                    }

                    // IDLE resets the state whatever triage the service last held.
                    RecordState.IDLE -> {
                        // 恢复空闲，回到未录制状态（不视为页面关闭）
                        mutableRecording.value = false
                        mutablePaused.value = false
                        mutableDuration.value = 0L
                    }

                    else -> {}
                }
            }
        }

    }

    /**
     * 重新加载录音列表
     */
    fun reloadRecordList() {
        val token = object : TypeToken<List<LightFaceRecordBean>>() {}
        val list = RecordCache.load(ctmcallinfoId, token)
        mutableRecordList.value = list
    }

    /**
     * 删除录音记录
     *
     * @param oldId
     */
    fun deleteRecord(oldId: String?) {
        // A null or empty id only logs a message and changes nothing.
        if (oldId.isNullOrEmpty()) {
            LogUtil.show("当前音频id为空")
            return
        }

        val token = object : TypeToken<List<LightFaceRecordBean>>() {}
        // A mutable copy, so the removal below works on this list and not on the loaded one.
        val list = RecordCache.load(ctmcallinfoId, token).toMutableList()

        // 查找要删除的记录
        val recordToDelete = list.find { it.audioId == oldId }

        // 删除本地文件
        recordToDelete?.audioPath?.let { path ->
            val file = java.io.File(path)
            // A failed or throwing file delete is only logged; the record is still removed from
            // the list.
            try {
                if (file.exists()) {
                    val deleted = file.delete()
                    if (deleted) {
                        AppLogger.log("AI面诊", "===本地文件删除成功：===")
                    } else {
                        AppLogger.log("AI面诊", "===本地文件删除失败===")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLogger.log("AI面诊", "===删除文件异常：${e.message}===")
            }
        }

        // 从列表中移除并更新缓存/UI
        val removed = list.removeAll { it.audioId == oldId }
        // The cache and flow are written only when something was removed. Every entry sharing the
        // id goes at once.
        if (removed) {
            // 同步持久化到本地缓存

            RecordCache.save(ctmcallinfoId, list)
            // 更新到内存
            mutableRecordList.value = list
        }
    }

    /**
     * 录制结束后刷新列表并重置录制状态，单条结束时保持录制态
     */
    fun onRecordFinished(recordId: String?, type: String?) {
        // The list is reloaded first, then state is reset. With "singleFinish" recording stays
        // true, unpaused, at 0 seconds; any other type, null included, leaves recording off.
        reloadRecordList()
        mutableRecording.value = false
        mutablePaused.value = false
        mutableDuration.value = 0L
        if (type == "singleFinish") {
            mutableRecording.value = true
            mutablePaused.value = false
        }
    }

    /**
     * 暂停录制
     */
    fun pauseRecording(context: Context) {
        // The paused flag is set before RecordManager is called, and later service events
        // overwrite it.
        if (mutableRecording.value && !mutablePaused.value) {
            mutablePaused.value = true
            RecordManager.pauseRecording(context)
        }
    }

    /**
     * 继续录制
     */
    fun resumeRecording(context: Context) {
        if (mutableRecording.value && mutablePaused.value) {
            mutablePaused.value = false
            // The triage id is passed so the service resumes the right session.
            RecordManager.resumeRecording(context, ctmcallinfoId)
        }
    }

    // True while the apply request of startAiFace is pending, so a second tap starts no second one.
    private var isApplying = false

    /**
     * 启动AI面诊成功后开始录制
     */
    private fun startAiFace(context: Context) {
        // The flag is reset in finally, so a thrown request does not block later taps. A failed
        // result starts no recording and shows nothing.
        if (isApplying) return
        isApplying = true
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["ctmcallinfoId"] = ctmcallinfoId
            params["h_OrganizeId"] = organizeId
            val result = try {
                repository.aiConsultationCtmcallinfoApply(params)
            } finally {
                isApplying = false
            }
            if (result.isSuccess) {
                RecordManager.startRecording(context, organizeId, userId, ctmcallinfoId, customerId, customerName)
                mutableRecording.value = true
                mutablePaused.value = false
                mutableDuration.value = 0L
                reloadRecordList()
            }
        }
    }

    /**
     * 开始录制，首条录音前先启动AI面诊
     */
    fun startRecording(context: Context) {
        // Ignored while a session is active or paused.
        if (mutableRecording.value) {
            return
        }
        // With three records already cached, for example, no new recording starts.
        if (mutableRecordList.value.size >= 3) {
            LogUtil.show("最多录制三条音频")
            return
        }
        // An empty list means this is the first recording, which must first pass the AI face apply
        // request.
        if (mutableRecordList.value.isEmpty()) {
            startAiFace(context)
        } else {
            RecordManager.startRecording(context, organizeId, userId, ctmcallinfoId, customerId, customerName)
            mutableRecording.value = true
            mutablePaused.value = false
            mutableDuration.value = 0L
            reloadRecordList()
        }
    }

    /**
     * 结束录制
     */
    fun stopRecording(context: Context) {
        // Only forwards the request; state is reset later by onRecordFinished or an IDLE event.
        RecordManager.stopRecording(context, ctmcallinfoId, organizeId)
    }

    //  立即同步录制页全局状态到当前 triage，避免状态错乱
    fun syncRecordingState() {
        // Reads the service's static fields directly instead of waiting for the next event.
        val isCurrentTriage = CloudRecordingService.currentTriageId == ctmcallinfoId
        mutableRecording.value = isCurrentTriage
        // Either a manual or an interrupt pause counts as paused, but only for the current triage.
        mutablePaused.value = isCurrentTriage && (CloudRecordingService.isManualPaused || CloudRecordingService.isInterruptPaused)
        // 恢复当前记录时长
        if (isCurrentTriage) {
            mutableDuration.value = CloudRecordingService.durationSeconds
        } else {
            mutableDuration.value = 0
        }
    }




    // endregion
}
