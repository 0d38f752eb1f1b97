/*
 * Loads a customer's visit history across the selected modules, plus the lookup lists the screen
 * needs. On creation it fetches the visit-type list, the status list and a signature item request,
 * one after another on viewModelScope. fetchPage sends the customer code and the module list, maps
 * the response through mapArriveInfo and returns all rows as one page. Whether each row is
 * expanded is kept in an observable map keyed by item id.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.launch
import unnamed.ArriveListItem
import unnamed.mapArriveInfo

/**
 * 来院信息 ViewModel
 */
class CloudArriveInfoViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<ArriveListItem>() {
    private var ctmCode: String? = null
    /**
     * This observable list is sent as moduleString on each fetch, and it starts with all four
     * modules that moduleView labels.
     */
    private var moduleNames = mutableStateListOf("Ctmfuc_h", "Record", "Rvinfo", "Ctmcallinfo")
    /** The module filter chips: (module name, label). */
    val moduleView = listOf("Ctmfuc_h" to "预约", "Record" to "病历", "Rvinfo" to "回访", "Ctmcallinfo" to "咨询")
    private val ctfTypeList = mutableStateOf<List<CloudItemBean>>(emptyList())
    private val statusList = mutableStateOf<List<CloudItemBean>>(emptyList())

    init {
        // 初始化时获取就诊类型和状态列表
        viewModelScope.launch {
            // Each load waits for its response before the next one starts, because all three run
            // in one coroutine.
            loadStatusData("CtfType")
            loadStatusData("CtfStatus")

            // 签名图接口
            loadSelectByItemCode()
        }
    }

    fun setCtfTypeList(list: List<CloudItemBean>) {
        ctfTypeList.value = list
    }

    fun setStatusList(list: List<CloudItemBean>) {
        statusList.value = list
    }

    private suspend fun loadStatusData(status: String) {
        val params = HashMap<String, Any>()
        params["ItemCode"] = status
        // Only a success updates a list, and a null body becomes an empty list. On failure the
        // list keeps its previous value, which is empty at start.
        repository.getByItemCode(params).onSuccess { response ->
            if (status == "CtfType") {
                setCtfTypeList(response ?: emptyList())
            } else {
                setStatusList(response ?: emptyList())
            }
        }
    }

    fun setCtmCode(ctmCode: String?) {
        this.ctmCode = ctmCode
    }

    fun getModuleNames(): SnapshotStateList<String> {
        return moduleNames
    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<ArriveListItem>, Boolean>> {
        val reqData = mapOf<String, Any?>(
            "ctm_code_id" to ctmCode,
            "moduleString" to moduleNames
        )
        val params = HashMap<String, Any>()
        params["reqData"] = reqData
        return repository.getArriveInfoList(HashMap(params)).map { arriveInfoRes ->
            val mappedData = mapArriveInfo(arriveInfoRes)
            // Has-more is always false, so this result reports no further page.
            Pair(mappedData, false)
        }
    }

    val expandedItems = androidx.compose.runtime.mutableStateMapOf<String, Boolean>()
    fun toggleExpanded(itemId: String) {
        // A missing id counts as collapsed, so the first toggle expands the row.
        expandedItems[itemId] = !(expandedItems[itemId] ?: false)
    }

    fun getCtfTypeList(): List<CloudItemBean> {
        return ctfTypeList.value
    }

    fun getStatusList(): List<CloudItemBean> {
        return statusList.value
    }

    suspend fun loadSelectByItemCode() {
        val reqData = HashMap<String, Any>()
        val params = HashMap<String, Any>()
        // Both signature item codes go in one list in a single request.
        reqData["itemCodeList"] = listOf(
            "EmpSign",
            "CustomerSign",
        )
        params["reqData"] = reqData
        repository.getSelectByItemCode(params)
    }
}
