/*
 * Backs a recording screen for one triage visit. It keeps the visit ids and the seat and AI-face
 * results in Compose state, and exposes the record list, the recording and paused flags and the
 * elapsed seconds as StateFlows. initData must run first: it stores the ids, repairs the cached
 * records, saves them back, reloads the list, fetches seat info and then mirrors RecordingService
 * events into the flags. Records are read from and written to RecordCache under the triage id.
 * Start, pause and resume go through RecordingController, and the first recording is started only
 * after a successful startAiFace request.
 */
package com.drarotec.hmapp.light.view.scene.record

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.cloud.view.scene.record.RecordState
import com.drarotec.hmapp.light.bean.face.LightCustomerDetailBean
import com.drarotec.hmapp.light.bean.face.LightFaceRecordBean
import com.drarotec.hmapp.light.repository.LightSceneRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.DateFormatUtil
import unnamed.AppLogger
import unnamed.LogUtil
import unnamed.RecordCache
import unnamed.RecordingController
import java.io.File

/**
 * The repository defaults to a new LightSceneRepository, so a factory only has to pass the
 * Application; tests can supply their own repository.
 */
class RecordingViewModel(application: Application,private val repository: LightSceneRepository = LightSceneRepository()) : AndroidViewModel(application) {
    private val loading = mutableStateOf(false)
    private val faceStatus = mutableStateOf<Int?>(null)
    private val customerDetail = mutableStateOf<LightCustomerDetailBean?>(null)
    private val triageId = mutableStateOf("")
    private val customerId = mutableStateOf("")
    private val orgId = mutableStateOf("")
    private val customerName = mutableStateOf("")
    private val adviserId = mutableStateOf("")

    /**
     * Holds the RecordCache contents for the current triage id; it is replaced wholesale by
     * refreshRecords and deleteRecord and never edited in place.
     */
    private val recordsState = MutableStateFlow<List<LightFaceRecordBean>>(emptyList())//录音列表
    val recordsFlow: StateFlow<List<LightFaceRecordBean>> = recordsState.asStateFlow()
    private val faceStatusState = MutableStateFlow<Int?>(null)
    val faceStatusFlow: StateFlow<Int?> = faceStatusState.asStateFlow()

    private val aiFaceEnabled = mutableStateOf(false)//是否启用AI面诊
    /**
     * Stays true between segments after a "singleFinish" result, so true here means the session is
     * active, not that audio is being captured right now.
     */
    private val recordingState = MutableStateFlow(false)//是否在录音
    val recordingFlow: StateFlow<Boolean> = recordingState.asStateFlow()
    /**
     * Plain var set only inside startAiFace; it blocks startRecording while the start request is
     * pending so repeated taps cannot send a second request.
     */
    private var aiFaceStarting = false//AI面诊请求进行中
    private val pausedState = MutableStateFlow(false)//是否暂停录音
    val pausedFlow: StateFlow<Boolean> = pausedState.asStateFlow()
    private val durationState = MutableStateFlow(0L)//录音时长
    val durationFlow: StateFlow<Long> = durationState.asStateFlow()
    /**
     * Comes from the seat info and is only stored here; nothing in this class counts it down.
     */
    private val remainDuration = mutableLongStateOf(0L)//剩余时长

    private val errorMsg = mutableStateOf("")//失败原因
    private val aiFaceId = mutableStateOf("")//aiFaceId

    /**
     * 初始化数据
     */
    fun initData(
        orgId: String?,
        adviserId: String?,
        triageId: String?,
        customerId: String?,
        customerName: String?,
        faceStatus: Int?
    ) {
        setOrgId(orgId.orEmpty())
        setAdviserId(adviserId.orEmpty())
        setTriageId(triageId.orEmpty())
        setCustomerId(customerId.orEmpty())
        setCustomerName(customerName.orEmpty())
        setFaceStatus(faceStatus)
        // The anonymous TypeToken keeps the generic List element type so the cache can deserialize
        // LightFaceRecordBean items.
        val existingRecords = RecordCache.load(getTriageId(),object : TypeToken<List<LightFaceRecordBean>>(){})
        fillAudioDurations(existingRecords, getTriageId())
        // Writes the repaired durations and reset upload flags back, so later loads from
        // refreshRecords see them.
        RecordCache.save(getTriageId(), existingRecords)

        refreshRecords()
        loadUserSeatInfo()

        // 恢复 Service/协程等全局状态
        viewModelScope.launch {
            // Events for a recording state or either pause state change the flags only when the
            // service's current triage matches the triageId argument. IDLE resets all three flags
            // whatever triage is being recorded.
            RecordingService.realTimeEvents.collect { event ->
                when (event.state) {
                    RecordState.RECORDING -> {
                        if (RecordingService.currentTriageId == triageId) {
                            recordingState.update { true }
                            pausedState.update { false }
                            durationState.update { event.seconds }
                            "initData: ------开始-----${durationState.value}"
                        }
                    }
                    RecordState.PAUSE_MANUAL, RecordState.PAUSE_INTERRUPT -> {
                        if (RecordingService.currentTriageId == triageId) {
                            recordingState.update { true }
                            pausedState.update { true }
                            durationState.update { event.seconds }
                        }
                    }
                    RecordState.IDLE -> {
                        // 停止状态
                        recordingState.update { false }
                        pausedState.update { false }
                        durationState.update { 0L }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * 获取用户席位信息（是否启用AI面诊、剩余时长）
     */
    fun loadUserSeatInfo() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            params["triageId"]= getTriageId()
            params["type"]=3
            // getOrNull turns a failed call into null, which leaves AI face disabled and the
            // remaining duration at 0.
            val userSeat= repository.getUserSeatInfo(params).getOrNull()
            setAiFaceEnabled(userSeat?.isEnable?:false)
            setRemainDuration(userSeat?.remainDuration?:0L)
        }
    }

    /**
     * 加载AI面诊状态
     */
    suspend fun fetchAiFaceStatus(triageId: String) {
        val map= hashMapOf<String, Any>()
        map["triageId"]=triageId
        map["type"]=3

        val result=repository.getFaceStatus(map).getOrNull()
        if (result!=null){
            // Keeps only non-blank error messages and joins them with commas; messages "a", " "
            // and null give "a", and a null list gives "".
            val sub = result.fileErrorList?.mapNotNull { it.aiFaceIotFileErrorMsg?.takeIf { msg -> msg.isNotBlank() } }?.joinToString(",")
            setErrorMsg(sub?:"")
            setAiFaceId(result.id.orEmpty())
            faceStatusState.update { result.status }
        }else{
            setErrorMsg("")
            // If the request fails, the status falls back to the faceStatus passed to initData.
            faceStatusState.update { getFaceStatus() }
        }
    }

    /**
     * 获取客户信息
     */
    fun loadCustomerDetail() {
        viewModelScope.launch {
            // The customer id is appended to the path as is; an empty id yields a path ending in
            // "/".
            val detail= repository.getCustomerDetail("/crm-service/v1/customer/get4App/${getCustomerId()}").getOrNull()
            setCustomerDetail(detail)
        }
    }

    //======================录音===========================
    /**
     *  补全录音时长等信息
     */
    private fun fillAudioDurations(records: List<LightFaceRecordBean>, triageId: String?) {
        // Only records of the given triage are touched. Every one of them is reset to not
        // uploading with zero failures, even while that triage is being recorded.
        for (record in records.filter { it.triageId == triageId }) {
            record.isUploading=false
            record.uploadFailCount=0
            val currentTriageId = RecordingService.currentTriageId
            // Duration repair is skipped for the triage the service is currently recording.
            if (currentTriageId != triageId) {
                val audioPath = record.audioPath
                val audioDuration = record.audioDuration ?: 0L
                // Repairs only records that have a path but no duration; a null duration counts as
                // 0.
                if (!audioPath.isNullOrEmpty() && audioDuration == 0L) {
                    try {
                        val audioFile = File(audioPath)
                        if (audioFile.exists() && audioFile.isFile) {
                            val durationMs = DateFormatUtil.getAudioDuration(audioFile)
                            record.audioDuration=durationMs

                            // 如果 audioEnd 为空，则根据时长与开始时间计算
                            if (TextUtils.isEmpty(record.audioEnd)) {
                                // audioStatus is set to 1 only for records whose audioEnd is
                                // empty.
                                record.audioStatus=1
                                val audioStart = record.audioStart
                                if (!audioStart.isNullOrEmpty()) {
                                    // toIntSafe passes 90000 ms through unchanged, but a duration
                                    // above Int.MAX_VALUE becomes 0, which makes audioEnd equal to
                                    // the start.
                                    record.audioEnd=DateFormatUtil.calcAudioEnd(
                                        audioStart,
                                        durationMs.toIntSafe()
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception is only logged, so a record can keep a duration without an
                        // end time.
                        AppLogger.log("AI面诊","补全录音时长失败: " + e.message + ", path: " + audioPath)
                    }
                }
            }
        }
    }

    /**
     * onRecordFinished 录制完成后回调
     *
     * @param triageId
     * @param resultType 结果类型
     */
    fun onRecordFinished(triageId: String?, resultType: String?) {
        // The list is reloaded from the cache so the finished segment shows up, and all flags are
        // reset.
        refreshRecords()
        recordingState.update { false }
        pausedState.update { false }
        durationState.update { 0L }

        // 单段完成后继续显示停止按钮
        if (resultType == "singleFinish") {
            recordingState.update { true }
            pausedState.update { false }
        }
    }

    /**
     *更新录音列表显示
     */
    fun refreshRecords() {
        // Re-reads the cache on each call instead of merging, so the list shows whatever
        // RecordingService or deleteRecord last saved.
        val records = RecordCache.load(getTriageId(),object : TypeToken<List<LightFaceRecordBean>>(){})
        recordsState.update { records }
    }

    /**
     * 开始录音
     */
    fun startRecording(context: Context) {
        // Ignored while a session is active or the first start request is still pending.
        if (recordingState.value || aiFaceStarting) return

        // The limit counts every cached record for this triage; deleting one frees a slot.
        if (recordsState.value.size>= 3) {
            LogUtil.showMessage("最多录制三条音频")
            return
        }

        // 第一次录音使用 AI 面诊按钮的完整流程
        if (recordsState.value.isEmpty()) {
            // An empty list means this is the first recording, which needs the server-side AI face
            // start before the service runs.
            startAiFace(context)
        } else {
            // 第二、三次录音不走 AI 面诊流程，只启动 Service
            RecordingController.start(
                context,
                getOrgId(),
                getAdviserId(),
                getTriageId(),
                getCustomerId(),
                getCustomerName()
            )
            // Flags are set at once rather than waiting for a service event; later events from
            // realTimeEvents overwrite them.
            recordingState.update { true }
            pausedState.update { false }
            durationState.update { 0L }
            refreshRecords()
        }
    }

    /**
     * AI面诊流程
     */
    private fun startAiFace(context: Context) {
        // Set before launching so the guard in startRecording already holds during the request.
        aiFaceStarting = true
        viewModelScope.launch {
            val body = hashMapOf<String, Any>()
            body["triageId"]=getTriageId()
            body["type"]=3

            // On failure nothing is started and no message is shown; the flags stay idle.
            repository.startAiFace(body).onSuccess {
                // 启动 Service 录音
                RecordingController.start(
                    context,
                    getOrgId(),
                    getAdviserId(),
                    getTriageId(),
                    getCustomerId(),
                    getCustomerName()
                )
                recordingState.update { true }
                pausedState.update { false }
                durationState.update { 0L }
                refreshRecords()
            }
            // Cleared after both success and failure, so the user can try again.
            aiFaceStarting = false
        }
    }

    /**
     * 暂停录音
     */
    fun pauseRecording(context: Context) {
        // The paused flag flips before the controller call, so the UI updates right away; the
        // service's later pause event confirms it.
        if (recordingState.value && !pausedState.value) {
            pausedState.update { true }
            RecordingController.pause(context)
        }
    }

    /**
     *恢复录音
     */
    fun resumeRecording(context: Context) {
        if (recordingState.value && pausedState.value) {
            pausedState.update { false }
            RecordingController.resume(context)
        }
    }

    /**
     * 删除音频
     */
    fun deleteRecord(audioId:String?){
        // An empty or null id only shows a message; the cache is not touched.
        if (!audioId.isNullOrEmpty()){
            val records=RecordCache.load(getTriageId(),object : TypeToken<List<LightFaceRecordBean>>(){})
            val record=records.find { it.audioId==audioId }
            //删除本地音频文件
            if (record?.audioPath != null) {
                // The file is deleted before the list is changed. A failed delete is logged, and
                // the record is still removed from the cache.
                val file = File(record.audioPath!!)
                try {
                    if (file.exists()) {
                        val deleted = file.delete()
                        if (deleted) {
                            AppLogger.log("AI面诊","===本地文件删除成功：===")
                        } else {
                            AppLogger.log("AI面诊","===本地文件删除失败===")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.log("AI面诊","===删除文件异常：${e.message}===")
                }
            }
            // 从列表中移除指定的音频
            val updatedRecords = records.toMutableList()
            // removeAll drops every record with this id, duplicates included. When none matched,
            // nothing is saved and the flow is unchanged.
            val removed=updatedRecords.removeAll { it.audioId==audioId }
            if (removed){
                // 保存更新后的列表到缓存
                RecordCache.save(getTriageId(),updatedRecords)
                // 更新 ViewModel 状态流
                recordsState.update { updatedRecords }
            }
        }else{
            LogUtil.showMessage("当前音频id为空")
        }

    }

    /**
     * 重试
     */
    fun retryFace() {
        // Needs an aiFaceId, which only fetchAiFaceStatus sets, so a retry before the first status
        // load does nothing.
        if (getAiFaceId().isNotEmpty()){
            viewModelScope.launch {
                // Loading wraps only the retry call; the status refresh that follows runs after it
                // is cleared.
                setLoading(true)
                val result = repository.retryFace(getAiFaceId())
                setLoading(false)
                if (result.isSuccess) {
                    // On success the status is reloaded, which updates the error text, the id and
                    // faceStatusFlow.
                    fetchAiFaceStatus(getTriageId())
                }
            }
        }
    }

    /**
     * 打开录音页面
     */
    fun openRecordPage(context: Context) {
        // Passes the stored triage and org ids, so it relies on initData having run.
        RecordingController.openRecordPage(context,getTriageId(),getOrgId())
    }

    /**
     * 同步录音服务的当前状态
     */
    fun syncRecordingState() {
        // 判断当前正在录音的是不是这个 triageId
        val isCurrentTriage = RecordingService.currentTriageId == getTriageId()

        // Recording counts as active only when the service's current triage is this one.
        recordingState.update { isCurrentTriage }
        // Paused is taken from the service's global flags even when another triage is the one
        // recording.
        pausedState.update { RecordingService.isPausedManually || RecordingService.isInterrupted }

        if (isCurrentTriage) {
            // Elapsed seconds come from the service only for the matching triage; otherwise they
            // reset to 0.
            durationState.update { RecordingService.recordSeconds }
        } else {
            durationState.update { 0L }
        }
    }


    /**
     * These accessors wrap Compose state, so reads made during composition recompose when a setter
     * changes the value.
     */
    fun setTriageId(value: String) {
        triageId.value = value
    }
    fun getTriageId(): String {
        return triageId.value
    }

    fun setCustomerId(value: String) {
        customerId.value = value
    }
    fun getCustomerId(): String {
        return customerId.value
    }

    fun setOrgId(value: String) {
        orgId.value = value
    }
    fun getOrgId(): String {
        return orgId.value
    }

    fun setCustomerName(value: String) {
        customerName.value = value
    }
    fun getCustomerName(): String {
        return customerName.value
    }

    /**
     * Adviser id and face status can be set only through initData, which keeps them fixed for the
     * screen.
     */
    private fun setAdviserId(value: String) {
        adviserId.value = value
    }
    private fun getAdviserId(): String {
        return adviserId.value
    }

    private fun setFaceStatus(value: Int?) {
        faceStatus.value = value
    }
    /**
     * Read by fetchAiFaceStatus as the fallback status when the request fails.
     */
    private fun getFaceStatus(): Int? {
        return faceStatus.value
    }

    fun setCustomerDetail(value: LightCustomerDetailBean?) {
        customerDetail.value = value
    }
    fun getCustomerDetail(): LightCustomerDetailBean? {
        return customerDetail.value
    }

    /**
     * Toggled around retryFace's request so the UI can show progress.
     */
    fun setLoading(value: Boolean) {
        loading.value = value
    }
    fun isLoading(): Boolean {
        return loading.value
    }

    fun setAiFaceId(value: String) {
        aiFaceId.value = value
    }
    fun getAiFaceId(): String {
        return aiFaceId.value
    }

    fun setErrorMsg(value: String) {
        errorMsg.value = value
    }
    fun getErrorMsg(): String {
        return errorMsg.value
    }

    fun setAiFaceEnabled(value: Boolean) {
        aiFaceEnabled.value = value
    }
    fun getAiFaceEnabled(): Boolean {
        return aiFaceEnabled.value
    }

    /**
     * Uses longValue on a long state holder, so the value is stored without boxing.
     */
    fun setRemainDuration(value: Long) {
        remainDuration.longValue = value
    }
    fun getRemainDuration(): Long {
        return remainDuration.longValue
    }

    /**
     * 安全地将 [Long] 转换为 [Int]，避免溢出导致异常或结果不正确。
     *
     * 当传入的 Long 值在 Int 可表示的范围内时，返回其对应的 Int；
     * 否则（大于 Int.MAX_VALUE 或小于 Int.MIN_VALUE），返回给定的默认值。
     *
     * @param default 当转换超出 Int 范围时使用的默认值，默认为 0。
     * @return 对应的 Int 值或默认值。
     */
    private fun Long.toIntSafe(default: Int = 0): Int =
        if (this >= Int.MIN_VALUE && this <= Int.MAX_VALUE) this.toInt() else default
}
