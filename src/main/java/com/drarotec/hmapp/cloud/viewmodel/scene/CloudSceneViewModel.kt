/*
 * Holds the state for a paged consultation list screen and turns its filter fields into the query
 * for each page. Compose state properties hold the dates, keyword, search type, organisation,
 * employee, status, sign and state filters, and fetchPage reads them on every request. fetchPage
 * sends them to the repository's grid query, then stores the total and statistics and returns the
 * rows with a has-more flag. Other methods load dropdown options, save or load a face type choice
 * with the outcome emitted on faceTypeFlow, and check skin feature access before storing a
 * customer id under one of two preference keys.
 */
package com.drarotec.hmapp.cloud.viewmodel.scene

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.bean.scene.CloudFaceType
import com.drarotec.hmapp.cloud.bean.scene.SceneDataItem
import com.drarotec.hmapp.cloud.bean.scene.StatisticsItem
import com.drarotec.hmapp.cloud.repository.SceneRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.SpUtils
import unnamed.AppConfigManager
import com.drarotec.hmapp.cloud.repository.CommonRepository
import unnamed.DateUtils
import unnamed.LogUtil

/**
 * Both repositories default to new instances, so the view model can be built with no arguments.
 */
class CloudSceneViewModel(
    private val repository: SceneRepository = SceneRepository(),
    private val commonRepository: CommonRepository = CommonRepository(),
) : BaseListViewModel<SceneDataItem>() {

    var statistics by mutableStateOf<List<StatisticsItem>>(emptyList())

    var startDate by mutableStateOf<String?>(null)
    var endDate by mutableStateOf<String?>(null)

    var totalCount by mutableIntStateOf(0)

    /**
     * Decides whether a non-phone keyword goes out as an exact name or code field or as the
     * general txt_keyword.
     */
    private val _accurateQuery = mutableStateOf(false)
    var accurateQuery: Boolean
        get() = _accurateQuery.value
        set(value) { _accurateQuery.value = value }

    var keyword by mutableStateOf("")

    /**
     * In fetchPage, "1" sends phoneKeyWords; under accurateQuery, "0" sends ctf_ctmname and "2"
     * sends ctf_ctmcode, and any other value sends no keyword field at all.
     */
    private val _searchType = mutableStateOf("0")
    var searchType: String
        get() = _searchType.value
        set(value) { _searchType.value = value }

    var itemOptions by mutableStateOf<List<CloudItemBean>>(emptyList())

    var orgOptions by mutableStateOf<List<CloudOrgBean>>(emptyList())

    var employeeOptions by mutableStateOf<List<CloudEmployeeBean>>(emptyList())

    var statusItem by mutableStateOf<CloudItemBean?>(null)

    var signItem by mutableStateOf<CloudItemBean?>(null)

    var orgSelection by mutableStateOf<List<CloudOrgBean>>(emptyList())

    var stateOptions by mutableStateOf<List<CloudItemBean>>(emptyList())

    /**
     * The flow has no replay, so a face type result emitted while nothing collects is lost.
     */
    private val _faceTypeEvents = MutableSharedFlow<CloudFaceType?>()
    val faceTypeFlow: SharedFlow<CloudFaceType?> = _faceTypeEvents.asSharedFlow()

    /**
     * A one-shot flag: applyTriageFilter sets it and the next successful fetchPage clears it.
     */
    private val _hIdSearchMode = mutableStateOf(false)
    var hIdSearchMode: Boolean
        get() = _hIdSearchMode.value
        set(value) { _hIdSearchMode.value = value }

    private val _selectionActive = mutableStateOf(false)
    var selectionActive: Boolean
        get() = _selectionActive.value
        set(value) { _selectionActive.value = value }

    private val _selectedItem = mutableStateOf<SceneDataItem?>(null)
    var selectedItem: SceneDataItem?
        get() = _selectedItem.value
        set(value) { _selectedItem.value = value }

    private val _selectedHId = mutableStateOf("")
    var selectedHId: String
        get() = _selectedHId.value
        set(value) { _selectedHId.value = value }

    private val _faceTypes = mutableStateOf<List<CloudFaceType>>(emptyList())
    var faceTypes: List<CloudFaceType>
        get() = _faceTypes.value
        set(value) { _faceTypes.value = value }

    /**
     * The config is read first so accurateQuery is set before filters are reset and options load;
     * status items and organisations then load one after the other.
     */
    init {
        val config = AppConfigManager.getInstance().getConfigRes()
        // Only the exact string "true" turns it on; a null config or any other value leaves it
        // off.
        _accurateQuery.value = config?.CustomerAccurateQuery == "true"
        resetFilters()
        viewModelScope.launch {
            getStatusData("CtfState")
            getEarData()
        }
    }

    /**
     * Stores the target id and keyword but does not load anything; with selectMode false the
     * search type stays as it was.
     */
    fun applyTriageFilter(triageId: String, selectMode: Boolean, searchText: String) {
        _selectedHId.value = triageId
        _hIdSearchMode.value = selectMode
        keyword = searchText
        if (selectMode) {
            _searchType.value = "2"
        }
    }

    /**
     * Keyword and searchType are not reset here. The organisation becomes a single entry built
     * from earId2 and earName2.
     */
    fun resetFilters() {
        startDate = DateUtils.today()
        endDate = DateUtils.today()
        employeeOptions = emptyList()
        statusItem = null
        signItem = CloudItemBean(value = "未日结", label = "orig")
        orgSelection = listOf(CloudOrgBean(hId = earId2, sShortName = earName2))
        stateOptions = emptyList()
    }

    /**
     * Exactly one local entry is marked, before the request, so the list stays changed even if
     * saving fails. For types 1, 2, 3 and faceType 2, isSelect becomes 0, 1, 0.
     */
    fun saveAiFaceType(faceType: CloudFaceType) {
        faceTypes = faceTypes.map { type ->
            if (type.type == faceType.type) {
                type.copy(isSelect = 1)
            } else {
                type.copy(isSelect = 0)
            }
        }
        viewModelScope.launch {
            isResetting = true
            val result = repository.saveAiFaceType(faceTypes)
            isResetting = false
            // Success emits the chosen type and failure emits null, so a collector must treat null
            // as a failed save.
            result.onSuccess {
                _faceTypeEvents.emit(faceType)
            }.onFailure {
                _faceTypeEvents.emit(null)
            }
        }
    }

    /**
     * A failed request leaves orgOptions empty rather than keeping older options.
     */
    suspend fun getEarData() {
        val map = kotlin.collections.HashMap<String, Any>()
        map["ReqData.QueryByAuth"] = true
        map["ReqData.OnlyEffective"] = true
        val result = commonRepository.getOrgList(map)
        orgOptions = result.getOrNull() ?: emptyList()
    }

    /**
     * Only the "CtfState" code updates itemOptions; other codes just return their items, and
     * failure returns an empty list.
     */
    suspend fun getStatusData(itemCode: String): List<CloudItemBean> {
        val map = kotlin.collections.HashMap<String, Any>()
        map["ItemCode"] = itemCode
        val result = commonRepository.getByItemCode(map)
        val response = result.getOrNull()
        if (itemCode == "CtfState") {
            itemOptions = response ?: emptyList()
        }
        return response ?: emptyList()
    }

    /**
     * A non-empty list returns its selected entry, or null if none has isSelect 1. An empty list,
     * including a failed load, returns a default of type 1, which is not added to faceTypes.
     */
    suspend fun getAiFaceType(): CloudFaceType? {
        val result = repository.getAiFaceType().getOrNull()
        faceTypes = result ?: emptyList()
        return if (faceTypes.isNotEmpty()) {
            faceTypes.firstOrNull { it.isSelect == 1 }
        } else {
            CloudFaceType(1, "默认使用App录音")
        }
    }

    /**
     * Access is checked in order. Missing data or either enabled flag not true shows the
     * not-enabled message, enabledEndTime not true shows the expired message, and otherwise the
     * application list is requested.
     */
    fun getAISkinBalance(applyCtmId: String?, context: Context) {
        val map = kotlin.collections.HashMap<String, Any>()
        map["organizeId"] = earId2
        viewModelScope.launch {
            isResetting = true
            val result = repository.getAISkinBalance(map)
            isResetting = false
            val data = result.getOrNull()
            if (data != null && data.enabledAuth == true && data.enabled == true) {
                if (data.enabledEndTime == true) {
                    getCtmAISkinApplyList(applyCtmId, context)
                } else {
                    LogUtil.showMessage("此功能已到期，请联系系统管理员开通!")
                }
            } else {
                LogUtil.showMessage("您尚未开通此功能，请联系管理员开通!")
            }
        }
    }

    /**
     * Only the first page of 10 is fetched; a failed request counts as no data, so the id goes
     * under the camera key.
     */
    fun getCtmAISkinApplyList(applyCtmId: String?, context: Context) {
        val map = kotlin.collections.HashMap<String, Any>()
        map["page"] = 1
        map["pageSize"] = 10
        // A null id is sent as an empty string, but the value stored in SpUtils is still the
        // original.
        map["applyCtmId"] = applyCtmId ?: ""
        viewModelScope.launch {
            isResetting = true
            val result = repository.getCtmAISkinApplyList(map)
            isResetting = false
            // Customers with existing applications go to the skin plan page, others to the AI camera page
            val hasData = result.getOrNull()?.pageData?.isNotEmpty() == true
            if (hasData) {
                SpUtils.put(context, "cloudSkinPlanPage", applyCtmId)
            } else {
                SpUtils.put(context, "cloudAiCameraPage", applyCtmId)
            }
        }
    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<SceneDataItem>, Boolean>> {
        val params = kotlin.collections.HashMap<String, Any>()
        val reqData = kotlin.collections.HashMap<String, Any>()
        reqData["page"] = page
        reqData["pageSize"] = pageSize
        params["reqData"] = reqData
        params["type"] = "consult"
        // With no organisation selected, the query falls back to earId2.
        val selectedOrgId = orgSelection.firstOrNull()?.hId ?: earId2
        params["h_OrganizeId"] = selectedOrgId
        // If either date has been cleared, that slot is sent as null.
        params["ctf_time"] = listOf(startDate, endDate)
        val empId = employeeOptions.firstOrNull()?.hId ?: ""
        params["ctf_empcode_id"] = empId
        // ctf_status is left out when no status is chosen, while sign and ctf_state are sent as
        // empty strings.
        statusItem?.let { params["ctf_status"] = listOf(it.value ?: "") }
        params["sign"] = signItem?.value ?: ""
        params["ctf_state"] = stateOptions.firstOrNull()?.value ?: ""
        // An empty keyword still sends txt_keyword as an empty string.
        if (!TextUtils.isEmpty(keyword)) {
            if (searchType == "1") {
                params["phoneKeyWords"] = keyword
            } else {
                if (accurateQuery) {
                    if (searchType == "0") {
                        params["ctf_ctmname"] = keyword
                    } else if (searchType == "2") {
                        params["ctf_ctmcode"] = keyword
                    }
                } else {
                    params["txt_keyword"] = keyword
                }
            }
        } else {
            params["txt_keyword"] = ""
        }

        val result = repository.getGridJsonByJson(params)
        if (result.isSuccess) {
            val data = result.getOrNull()
            totalCount = data?.totalCount ?: 0
            statistics = data?.statistics.orEmpty().filterNotNull()
            val list = data?.data.orEmpty().filterNotNull()
            // hasMore compares the rows loaded up to and including this page with the server's
            // totalCount; items may still hold the old list during a refresh, so it is not used.
            val hasMore = (page - 1) * pageSize + list.size < totalCount
            // Clearing the keyword and mode here means later pages and refreshes load unfiltered.
            // The match is searched only in this page's rows, so selectedItem is null if the
            // target is elsewhere.
            if (hIdSearchMode) {
                hIdSearchMode = false
                keyword = ""
                selectionActive = true
                selectedItem = list.firstOrNull { it.hId == selectedHId }
            }
            return Result.success(list to hasMore)
        }
        // The failure keeps the repository's original exception.
        return Result.failure(result.exceptionOrNull()!!)
    }
}
