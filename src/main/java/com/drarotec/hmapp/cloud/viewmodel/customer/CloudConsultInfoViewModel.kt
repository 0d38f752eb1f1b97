/*
 * Loads one customer's consultation records page by page from the repository, sending the current
 * call-state and call-info filters plus a time sort order with each request. At construction it
 * fetches two status dictionaries one after the other on viewModelScope and stores them as Compose
 * state for the filter UI. Each page request also refreshes totalCount. resetFilters restores
 * empty filters and "desc" ordering, and the new values are only used by the next fetchPage.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudConsultInfoBean
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.launch

/**
 * 客户咨询 ViewModel
 */
class CloudConsultInfoViewModel(
    private val customerRepository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudConsultInfoBean>() {

    // 客户ID
    var customerId: String? = null

    // 状态数据
    var ctmicallItems by mutableStateOf<List<CloudItemBean>>(emptyList())
    var ctfItems by mutableStateOf<List<CloudItemBean>>(emptyList())

    // 筛选条件
    var callStateItems by mutableStateOf<List<CloudItemBean>>(emptyList())
    var callInfoItems by mutableStateOf<List<CloudItemBean>>(emptyList())

    /**
     * 排序方式，默认 "desc" 降序
     */
    var ctfTime by mutableStateOf("desc")

    // 总数量
    var totalCount by mutableIntStateOf(0)

    init {
        viewModelScope.launch {
            // These run in sequence, so the CtfState request starts only after the CtmicallState
            // result has been stored.
            getStatusData("CtmicallState")
            getStatusData("CtfState")
        }
    }

    private suspend fun getStatusData(itemCode: String) {
        val parms = hashMapOf<String, Any>("ItemCode" to itemCode)
        val result = customerRepository.getByItemCode(parms)
        // On failure nothing is assigned, so the list keeps its previous value, which is empty at
        // startup.
        result.onSuccess { items ->
            when (itemCode) {
                "CtmicallState" -> ctmicallItems = items ?: emptyList()
                else -> ctfItems = items ?: emptyList()
            }
        }
    }

    fun resetFilters() {
        callStateItems = emptyList()
        callInfoItems = emptyList()
        ctfTime = "desc"
    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudConsultInfoBean>, Boolean>> {
        // A null customerId is sent as an empty string, and each filter is sent as a list of its
        // items' codes.
        val parms = hashMapOf<String, Any?>(
            "page" to page,
            "pageSize" to pageSize,
            "customerId" to (customerId ?: ""),
            "orderDic" to hashMapOf<String, Any>("ctfTime" to ctfTime),
            "callState" to callStateItems.map { it.code }.toList(),
            "callinfoState" to callInfoItems.map { it.code }.toList()
        )
        val result = customerRepository.getConsultInfoList(parms)
        if (result.isSuccess) {
            val pageRes = result.getOrNull()
            totalCount = pageRes?.totalCount ?: 0
            val data = pageRes?.pageData ?: emptyList()
            // hasMore only guesses from a full page: with pageSize 20 and exactly 40 records, page
            // 2 returns 20 and reports more, so a third request comes back empty.
            val hasMore = data.size == pageSize
            return Result.success(Pair(data, hasMore))
        }
        // The repository's own exception is passed on, and totalCount keeps its last value.
        return Result.failure(result.exceptionOrNull()!!)
    }
}
