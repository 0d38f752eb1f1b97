/*
 * Backs a badge recording screen: it loads the user's device detail, pages that device's
 * recordings filtered by date range and bind type, sends start, stop and unbind requests, and
 * plays one recording at a time through a single MediaPlayer. Device detail drives the list: when
 * a fetch changes the device number or status, deviceDetail is replaced and refresh() is called.
 * fetchPage then reads deviceNo, bindType and the dates from the observable fields. Playback state
 * lives in private MutableStateFlows exposed read-only, and playAudio calls releasePlayer before
 * it builds a new player.
 */
package com.drarotec.hmapp.cloud.viewmodel.scene

import android.media.MediaPlayer
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.scene.CloudRecordUrlBean
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneDeviceDetailBean
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import com.drarotec.hmapp.cloud.repository.SceneRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.DateUtils
import unnamed.LogUtil
import unnamed.SpUtils

/**
 * VM: 云场景 - 智能徽章
 */
class CloudSceneBadgeViewModel(
    private val repository: SceneRepository = SceneRepository(),
) : BaseListViewModel<com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean>() {

    /** 上次播放的url */
    private var audioUrl: String? = null

    /** 上次播放的id */
    private var audioId: String? = null

    /**
     * The one player shared by playAudio, the start, pause and seek helpers and the progress loop;
     * null means nothing is loaded, and playAudio checks this to choose between toggling and
     * rebuilding.
     */
    private var mediaPlayer: MediaPlayer? = null

    /** 设备信息 */
    var deviceDetail by mutableStateOf<CloudSceneDeviceDetailBean?>(null)

    /** 开始时间 (默认当天) */
    var startDate: String by mutableStateOf(DateUtils.today())

    /** 结束时间 (默认当天) */
    var endDate: String by mutableStateOf(DateUtils.today())

    /**
     * 绑定状态筛选: 0 不筛选，1、2 分别按请求 bindType 0、1 筛选
     */
    var bindType by mutableIntStateOf(0)

    /** 列表数据 */
    val recordList = mutableStateListOf<CloudSceneRecordListBean>()

    /**
     * 设备剩余时长
     */
    var remainDuration by mutableLongStateOf(0L)

    /**
     * 通话 ID
     */
    var callId by mutableStateOf<String?>(null)

    /**
     * Starts the device and remaining-duration loads as soon as the view model is constructed.
     */
    init {
        refreshInfo()
    }

    // ============ 播放管理 ============

    private val mutableAudioId = MutableStateFlow<String?>(null)
    /**
     * Id of the recording loaded in the player; it is set to null on completion, error or release.
     */
    val audioIdFlow = mutableAudioId.asStateFlow()

    private val mutablePlaying = MutableStateFlow(false)
    /**
     * True from startPlayback until a pause, completion, error or release; the progress loop runs
     * only while it is true.
     */
    val playingFlow = mutablePlaying.asStateFlow()

    private val mutableProgress = MutableStateFlow(0)
    /**
     * Position in milliseconds, taken from MediaPlayer.currentPosition or set by seekTo.
     */
    val progressFlow = mutableProgress.asStateFlow()

    private val mutableDuration = MutableStateFlow(0)
    /**
     * Total length in milliseconds, set when preparation finishes and reset to 0 on release.
     */
    val durationFlow = mutableDuration.asStateFlow()

    // ============ 初始化 ============

    /** 初始化(设备信息、list) */
    fun refreshInfo() {
        // Remaining duration is only queried while it is 0, so once a nonzero value arrives later
        // calls skip this request.
        if (remainDuration == 0L) {
            getAiFaceOrganizationInfo()
        }

        viewModelScope.launch {
            // 等待设备刷新完成
            getEmpSmartIDCardDeviceDetail()
        }
    }

    /** 设备信息刷新 */
    fun refreshDeviceStatus() {
        // The list is refreshed only if the device number or status differs from the stored
        // detail.
        viewModelScope.launch {
            getEmpSmartIDCardDeviceDetail()
        }
    }

    // ============ BaseListViewModel 抽象实现 ============

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudSceneRecordListBean>, Boolean>> {
        /** 重置播放 */
        if (page == 1) releasePlayer()

        // Page 1 also stops playback because the rows being played are about to be replaced.
        val body = HashMap<String, Any>()
        body["page"] = page
        body["pageSize"] = pageSize
        // With no device detail yet, the request goes out with an empty iotCode.
        body["iotCode"] = deviceDetail?.deviceNo ?: ""

        // Any bindType other than 1 or 2 leaves the key out entirely.
        if (bindType == 1) body["bindType"] = 0
        if (bindType == 2) body["bindType"] = 1

        // The date range is a two-element list, both today unless changed, and rows come newest
        // startTime first.
        body["aiCtmcallinfoTime"] = listOf(startDate, endDate)
        body["orderDic"] = mapOf("startTime" to "desc")

        val result = repository.getSmartIDCardRecordingPage(body)

        // Old rows are cleared only after the request returns, whether it succeeded or not, so a
        // failed first page leaves the list empty.
        if (page == 1) {
            recordList.clear()
        }

        // More pages are assumed only after a full page: if pageSize were 20, 20 rows asks for
        // another page and 7 rows ends paging; a null page becomes an empty list.
        return result.fold(
            onSuccess = { pageRes ->
                val data = pageRes?.pageData ?: emptyList()
                Result.success(Pair(data, data.size == pageSize))
            },
            onFailure = { Result.failure(it) },
        )
    }

    // ============ 设备控制 ============

    /** 获取当前在线设备 */
    suspend fun getEmpSmartIDCardDeviceDetail() {
        // The device is looked up by organization id and the user id stored under USER_ID.
        val body = HashMap<String, Any>()
        body["organizeId"] = getEarId2()
        body["employeeId"] = SpUtils.getString(App.appContext, "USER_ID")

        setResetting(true)
        val result = repository.getEmpSmartIDCardDeviceDetail(body)
        setResetting(false)

        // A failed request gives null, which counts as a change when a device was known and so
        // clears deviceDetail.
        val deviceData = result.getOrNull()
        val oldData = deviceDetail

        // A device with the same number but a new status still triggers refresh(); identical data
        // does nothing.
        if (oldData?.deviceNo != deviceData?.deviceNo || oldData?.status != deviceData?.status) {
            deviceDetail = deviceData
            refresh()
        }
    }

    /** 开始录音 */
    fun smartIDCardStartRecording() {
        // Detail is re-read first so the Recording check uses the server's current status.
        viewModelScope.launch {
            getEmpSmartIDCardDeviceDetail()

            // 设备为录音中则直接返回
            if (deviceDetail?.status == "Recording") {
                LogUtil.showMessage("当前设备已经在录音中")
                return@launch
            }

            val body = HashMap<String, Any>()
            body["organizeId"] = getEarId2()
            body["iotCode"] = deviceDetail?.deviceNo ?: ""

            if (!TextUtils.isEmpty(callId)) {
                body["ctmcallinfoId"] = callId ?: ""
            }

            // The request runs in a second coroutine and only success is logged; deviceDetail is
            // not re-read afterwards.
            viewModelScope.launch {
                setResetting(true)
                val result = repository.smartIDCardStartRecording(body)
                setResetting(false)

                val data = result.getOrNull()
                if (data?.success == true) {
                    LogUtil.showMessage("开始录音")
                }
            }
        }
    }

    /** 结束录音 */
    fun smartIDCardStopRecording() {
        viewModelScope.launch {
            getEmpSmartIDCardDeviceDetail()

            // Stopping is skipped unless the freshly read status is exactly Recording.
            if (deviceDetail?.status != "Recording") {
                LogUtil.showMessage("当前设备不在录音中，无需停止")
                return@launch
            }

            val body = HashMap<String, Any>()
            body["organizeId"] = getEarId2()
            body["iotCode"] = deviceDetail?.deviceNo ?: ""

            // As with starting, the new status shows only after another detail fetch such as
            // refreshDeviceStatus.
            viewModelScope.launch {
                setResetting(true)
                val result = repository.smartIDCardStopRecording(body)
                setResetting(false)

                val data = result.getOrNull()
                if (data?.success == true) {
                    LogUtil.showMessage("停止录音")
                }
            }
        }
    }

    /** 解绑录音文件 */
    fun unbindSmartIDCardRecording(recordId: String?) {
        // A null recordId is sent as an empty string.
        val body = HashMap<String, Any>()
        body["recordId"] = recordId ?: ""

        viewModelScope.launch {
            setResetting(true)
            val result = repository.unbindSmartIDCardRecording(body)
            setResetting(false)

            val data = result.getOrNull()
            if (data?.success == true) {
                LogUtil.showMessage("解绑成功")
                // Only a success resets the data; a failure is dropped without a message.
                resetData()
            }
        }
    }

    /** 查询人脸配置信息 */
    private fun getAiFaceOrganizationInfo() {
        val body = HashMap<String, Any>()
        body["h_OrganizeId"] = getEarId2()

        viewModelScope.launch {
            val result = repository.getAiFaceOrganizationInfo(body)
            val data = result.getOrNull()
            // A failed call or missing value stores 0, so the next refreshInfo asks again.
            remainDuration = data?.remainDuration ?: 0L
        }
    }

    // ============ 音频播放 ============

    /** 切换播放/暂停 */
    fun togglePlayback(recordId: String?, audioUrl: String) {
        val isPlaying = mutablePlaying.value
        val currentId = mutableAudioId.value

        // The same recording, playing or paused, goes to playAudio, which toggles the existing
        // player; a different id first looks up the original URL.
        if (currentId == recordId && isPlaying) {
            playAudio(recordId ?: "", audioUrl)
        } else if (currentId != recordId) {
            playNewAudio(recordId, audioUrl)
        } else {
            playAudio(recordId ?: "", audioUrl)
        }
    }

    /** 获取录音列表播放地址 */
    fun playNewAudio(recordId: String?, defaultUrl: String) {
        viewModelScope.launch {
            setResetting(true)

            // Any exception from the lookup becomes null, and finally still clears the resetting
            // flag.
            val result: Result<CloudRecordUrlBean>? = try {
                val body = HashMap<String, Any>()
                body["recordId"] = recordId ?: ""
                repository.getAudioOriginalUrl(body)
            } catch (e: Exception) {
                null
            } finally {
                setResetting(false)
            }

            // Falls back to the row's URL when the lookup fails or has no originalUrl.
            val originalUrl = result?.getOrNull()?.originalUrl ?: defaultUrl
            playAudio(recordId ?: "", originalUrl)
        }
    }

    /** 开始播放 */
    fun playAudio(audioId: String, audioUrl: String) {
        // 同一音频则切换暂停/继续
        if (mutableAudioId.value == audioId && mediaPlayer != null) {
            // Toggling needs both a matching id and a live player; completion clears the id, so
            // replaying a finished recording rebuilds the player.
            if (mutablePlaying.value) {
                pausePlayback()
            } else {
                startPlayback()
            }
            return
        }

        // 停止当前播放器并释放
        releasePlayer()

        // 重新创建播放器并保存播放地址
        this.audioId = audioId
        this.audioUrl = audioUrl
        // Published before preparing, so the id is already set while the stream loads.
        mutableAudioId.value = audioId

        val player = MediaPlayer().apply {
            setDataSource(audioUrl)
            // Preparation is asynchronous; playback starts only in the prepared listener, once
            // duration is known.
            prepareAsync()

            setOnPreparedListener { mp ->
                mutableDuration.value = mp.duration
                startPlayback()
            }

            // The finished player is rewound but kept until releasePlayer frees it.
            setOnCompletionListener {
                mutablePlaying.value = false
                mutableProgress.value = 0
                mutableAudioId.value = null
                it.seekTo(0)
            }

            setOnErrorListener { _, _, _ ->
                mutablePlaying.value = false
                mutableAudioId.value = null
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }
        }

        mediaPlayer = player
    }

    /**
     * Each start launches a new progress loop; an older loop ends once playing turns false.
     */
    fun startPlayback() {
        mediaPlayer?.let {
            it.start()
            mutablePlaying.value = true
            startProgressTimer()
        }
    }

    fun pausePlayback() {
        mediaPlayer?.let {
            it.pause()
            mutablePlaying.value = false
        }
    }

    /** 跳转到指定播放进度 */
    fun seekTo(position: Int) {
        // Progress is set at once rather than at the next tick, so a seek while paused shows the
        // new position.
        mediaPlayer?.seekTo(position)
        mutableProgress.value = position
    }

    fun startProgressTimer() {
        viewModelScope.launch {
            // Polls every 100 ms while playing; cancellation of viewModelScope also ends it when
            // the view model is cleared.
            while (isActive && mutablePlaying.value) {
                mediaPlayer?.let {
                    mutableProgress.value = it.currentPosition
                }
                delay(100)
            }
        }
    }

    /** 释放播放器资源 */
    fun releasePlayer() {
        // After stop and release the field is nulled so the next playAudio builds a fresh player.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        mutablePlaying.value = false
        mutableProgress.value = 0
        mutableDuration.value = 0

        audioUrl = null
        audioId = null
        mutableAudioId.value = null
    }

    /**
     * Frees the player when the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        releasePlayer()
    }
}
