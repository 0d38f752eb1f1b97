/*
 * Drives a customer's paged symptom list and each symptom's expandable record history. fetchPage
 * builds every request from ctmId, the first selected status filter and sortOrder, so these are
 * set before the base class loads a page. Expanding a symptom caches its records by hId in
 * symptomRecords, and cancelSymptom reports its outcome through resultStateFlow.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudSymptomBean
import com.drarotec.hmapp.cloud.bean.customer.SymptomRecordItem
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CloudSymptomViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudSymptomBean>() {

    /**
     * Read by both fetchPage and cancelSymptom; while null, an empty string is sent in its place.
     */
    var ctmId: String? = null


    var cloudItems by mutableStateOf<List<CloudItemBean>>(emptyList())
    var sortOrder by mutableStateOf("desc")

    /**
     * Both maps are keyed by symptom hId and are Compose snapshot state, so any change recomposes
     * the UI that reads them.
     */
    val expandedStates = mutableStateMapOf<String, Boolean>()
    val symptomRecords = mutableStateMapOf<String, List<SymptomRecordItem>>()

    fun loadSymptomRecords(id: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any?>()
            params["id"] = id
            val result = repository.getCtmSymptomRecord(params)
            if (result.isFailure) return@launch
            val bean = result.getOrNull()
            // A failed request stores nothing, so that id is fetched again on a later expansion.
            val records = bean?.symptomRecords ?: emptyList()
            symptomRecords[id] = records
        }
    }


    /**
     * With no replay, an outcome emitted while nothing is collecting is dropped.
     */
    private val resultFlow = MutableSharedFlow<Result<Boolean>>()
    val resultStateFlow: SharedFlow<Result<Boolean>> = resultFlow.asSharedFlow()

    fun cancelSymptom(symptomId: String?, symptomRemark: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any?>()
            params["ctmId"] = ctmId ?: ""
            params["symptomId"] = symptomId ?: ""
            params["symptomRemark"] = symptomRemark

            val result = repository.cancelSymptom(params)
            if (result.isSuccess) {
                resultFlow.emit(Result.success(true))
            } else {
                resultFlow.emit(Result.failure(Exception("保存失败")))
            }
        }
    }


    /**
     * Only resets the filter state; no page is fetched here.
     */
    fun resetFilters() {
        cloudItems = emptyList()
        sortOrder = "desc"
    }

    // 切换展开状态，首次展开时加载症状记录
    fun toggleSymptom(item: CloudSymptomBean) {
        // Items without an hId all share the empty-string key, so they expand together and share
        // one record list.
        val hId = item.hId ?: ""
        expandedStates[hId] = !(expandedStates[hId] ?: false)
        // Records are fetched only when the new state is expanded and nothing is cached yet, so
        // collapsing and re-expanding reuses the stored entry.
        if (expandedStates[hId] == true && !symptomRecords.containsKey(hId)) {
            loadSymptomRecords(item.hId ?: "")
        }
    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudSymptomBean>, Boolean>> {
        val params = HashMap<String, Any>()
        val orderDic = HashMap<String, Any>()
        params["page"] = page
        params["pageSize"] = pageSize
        params["ctmId"] = ctmId ?: ""
        params["h_OrganizeId"] = earId2
        // Only the first selected item filters by status; with no item selected, an empty string
        // is sent.
        params["symptomStatus"] = cloudItems.firstOrNull()?.value ?: ""
        params["keyword"] = ""
        orderDic["symptomStartTime"] = sortOrder
        params["orderDic"] = orderDic
        return repository.getSymptomList(HashMap(params)).map {
            val beans = it?.pageData ?: emptyList()
            // A page exactly pageSize long reports that more may follow; a shorter page ends
            // paging.
            beans to (beans.size == pageSize)
        }
    }
}
