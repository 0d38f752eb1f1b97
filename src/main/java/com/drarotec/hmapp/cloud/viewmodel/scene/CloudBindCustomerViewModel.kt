/*
 * View model for binding selected scene records to a front-desk ID and for paging consult records
 * within a date range. On creation it sets both dates to today and starts loading the employee's
 * device detail, so getDeviceDetail returns null until that request completes. The check method
 * runs first and, only when the server reports no duplicate, calls the batch bind, which sends the
 * hId of every record set through setRecords. The bind outcome goes to collectors of
 * getResultState, while duplicate, date, count and selection values are held in Compose state.
 * Every repository call is wrapped in setResetting(true) and setResetting(false).
 */
package com.drarotec.hmapp.cloud.viewmodel.scene

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneDeviceDetailBean
import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean
import com.drarotec.hmapp.cloud.bean.scene.SceneDataItem
import com.drarotec.hmapp.cloud.repository.SceneRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.DateUtils
import unnamed.LogUtil
import unnamed.SpUtils

class CloudBindCustomerViewModel(
    private val repository: SceneRepository = SceneRepository()
) : BaseListViewModel<SceneDataItem>() {

    /** 设备详情 */
    private val _deviceDetail = mutableStateOf<CloudSceneDeviceDetailBean?>(null)

    /** 开始时间 */
    private val _startDate = mutableStateOf("")

    /** 结束时间 */
    private val _endDate = mutableStateOf("")

    /** 是否发现重复记录 */
    private val _duplicateRecordFound = mutableStateOf(false)

    /** 当前列表 */
    private val _records = mutableStateOf<List<CloudSceneRecordListBean>>(emptyList())

    /** 当前选中的记录 */
    private val _selectedRecord = mutableStateOf<CloudSceneRecordListBean?>(null)

    /** 当前计数 */
    private val _currentCount = mutableIntStateOf(0)

    /** 绑定结果 */
    private val _resultChannel: MutableSharedFlow<Result<Boolean>> = MutableSharedFlow()
    /**
     * The flow has no replay or buffer, so a bind result emitted while nothing is collecting is
     * dropped and not delivered later.
     */
    private val _resultState: SharedFlow<Result<Boolean>> = _resultChannel.asSharedFlow()

    /**
     * The dates are set before the detail request, so the first fetchPage call already filters on
     * today to today.
     */
    init {
        setStartDate(DateUtils.today())
        setEndDate(DateUtils.today())
        getEmpSmartIDCardDeviceDetail()
    }

    fun checkSmartIDCardHaveFaceToFaceConsultationRecord(hId: String) {
        val params = HashMap<String, Any>()
        params["ctmcallinfoId"] = hId //前台 ID
        params.put("type", 1)
        // A failed or null check result ends here without a bind and without any emission to the
        // result flow.
        viewModelScope.launch {
            setResetting(true)
            val result = repository.checkSmartIDCardHaveFaceToFaceConsultationRecord(params)
            setResetting(false)
            result.getOrNull()?.apply {
                // A null hasDuplicateRecord counts as no duplicate and goes on to bind; a found
                // duplicate only sets the flag, which this class never resets to false.
                if (hasDuplicateRecord == true) {
                    setDuplicateRecordFound(true)
                } else {
                    batchBindSmartIDCardRecordingForApp(hId)
                }
            }


        }
    }

    /** 获取设备详情 */
    fun getDeviceDetail(): CloudSceneDeviceDetailBean? {
        return _deviceDetail.value
    }

    /**
     * 获取设备详情
     */
    fun getEmpSmartIDCardDeviceDetail() {
        val params = HashMap<String, Any>()
        params["organizeId"] = earId2
        // The employee ID is read from shared preferences under the USER_ID key on each call.
        params["employeeId"] = SpUtils.getString(App.appContext, "USER_ID")
        viewModelScope.launch {
            // 设置为重置中
            setResetting(true)
            val result = repository.getEmpSmartIDCardDeviceDetail(params)
            setResetting(false)

            // On failure the detail is set to null, clearing any detail loaded earlier.
            setDeviceDetail(result.getOrNull())
        }
    }

    /** 获取结束日期 */
    fun getEndDate(): String {
        return _endDate.value
    }

    /** 获取结果状态 */
    fun getResultState(): SharedFlow<Result<Boolean>> {
        return _resultState
    }

    /** 获取当前选中数量 */
    fun getCurrentCount(): Int {
        return _currentCount.intValue
    }

    /** 获取记录列表 */
    fun getRecords(): List<CloudSceneRecordListBean> {
        return _records.value
    }

    /** 获取是否发现重复记录 */
    fun getDuplicateRecordFound(): Boolean {
        return _duplicateRecordFound.value
    }

    /** 获取开始日期 */
    fun getStartDate(): String {
        return _startDate.value
    }

    /**
     * Builds a paged request filtered by type consult, earId2 and the current start and end dates,
     * then returns the non-null items and whether another page may follow.
     */
    override suspend fun fetchPage(page: Int): Result<Pair<List<SceneDataItem>, Boolean>> {

        /** 请求 */
        val params = HashMap<String, Any>()

        /** 分页 */
        val reqData = HashMap<String, Any>()
        reqData["page"] = page
        reqData["pageSize"] = pageSize
        params["reqData"] = reqData

        params["type"] = "consult"
        params["h_OrganizeId"] = earId2
        params["ctf_time"] = listOf(getStartDate(), getEndDate())

        val res = repository.getGridJsonByJson(params)
        // The !! cannot fail here because isFailure guarantees an exception is present.
        if (res.isFailure) return Result.failure(res.exceptionOrNull()!!)

        val list = res.getOrNull()?.data.orEmpty().filterNotNull()
        // With pageSize 20, a page of 20 items gives hasMore true and a page of 13 gives false;
        // nulls are removed before counting, so a full page that contains a null also reads as the
        // last page.
        val hasMore = list.size == pageSize
        return Result.success(list to hasMore)
    }

    /**
     * 设置当前选中的记录
     *
     * @param bean 记录
     */
    fun setSelectedRecord(bean: CloudSceneRecordListBean?) {
        _selectedRecord.value = bean
    }

    /**
     * 设置设备详情
     *
     * @param bean 设备详情
     */
    fun setDeviceDetail(bean: CloudSceneDeviceDetailBean?) {
        _deviceDetail.value = bean
    }

    /**
     * 设置结束日期
     *
     * @param date 结束日期
     */
    fun setEndDate(date: String) {
        _endDate.value = date
    }

    /**
     * 设置当前选中数量
     *
     * @param count 数量
     */
    fun setCurrentCount(count: Int) {
        _currentCount.intValue = count
    }

    /**
     * 设置记录列表
     *
     * @param recordsList 记录列表
     */
    fun setRecords(recordsList: List<CloudSceneRecordListBean>) {
        _records.value = recordsList
    }

    /**
     * 设置是否发现重复记录
     *
     * @param found 是否发现
     */
    fun setDuplicateRecordFound(found: Boolean) {
        _duplicateRecordFound.value = found
    }

    /**
     * 设置开始日期
     *
     * @param date 开始日期
     */
    fun setStartDate(date: String) {
        _startDate.value = date
    }

    /**
     * 绑定智能身份证录制数据
     */
    fun batchBindSmartIDCardRecordingForApp(hId: String) {
        val params = HashMap<String, Any>()
        // Record IDs come from the list set through setRecords, not from the paged items, so an
        // empty list sends an empty recordIds.
        params["recordIds"] = getRecords().map { it.hId }.toList()
        params["ctmcallinfoId"] = hId
        viewModelScope.launch {
            // 设置为重置中
            setResetting(true)
            val result = repository.batchBindSmartIDCardRecording(params)
            setResetting(false)
            // Success needs success to be exactly true; a failed request, a null body or a null or
            // false flag all lead to the failure emission below.
            if (result.getOrNull()?.success == true) {
                LogUtil.show("绑定成功")
                _resultChannel.emit(Result.success(true))
                return@launch
            }

            _resultChannel.emit(Result.failure(Exception("绑定失败")))
        }
    }
}
