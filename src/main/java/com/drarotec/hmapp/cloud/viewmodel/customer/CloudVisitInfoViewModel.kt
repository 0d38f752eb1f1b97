/*
 * Pages through a customer's visit records so they can be viewed before a return visit. Two filter
 * lists each hold one label/value item. The value string "true" or "false" becomes a boolean
 * request flag, and initDefaultFilters resets both lists at construction. fetchPage is the page
 * hook from BaseListViewModel and sends its request wrapped under "reqData".
 * customerPhoneShowAnalytics separately reports that the customer's phone was shown.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudVisitInfoBean
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.launch
import unnamed.DateUtils

/**
 * 回访之前查看回访情况的ViewModel
 */
class CloudVisitInfoViewModel(
    private val repository: CustomerRepository = CustomerRepository(),
) : BaseListViewModel<CloudVisitInfoBean>() {

    // 客户ID
    var customerId: String? = null
    /**
     * fetchPage reads only the first element; value "true" sends true and anything else sends
     * false.
     */
    var queryOneselfFilters: List<CloudItemBean> by mutableStateOf(emptyList())
    var isQueryAllFilters: List<CloudItemBean> by mutableStateOf(emptyList())

    init {
        initDefaultFilters()
    }

    fun initDefaultFilters() {
        // Both defaults carry value "false", so queryOneself and isQueryAll are sent as false
        // until the lists are replaced.
        queryOneselfFilters = listOf(CloudItemBean(label = "全部", value = "false"))
        isQueryAllFilters = listOf(CloudItemBean(label = "不包含", value = "false"))
    }


    /**
     * 拉取一页数据
     */
    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudVisitInfoBean>, Boolean>> {
        val request = mutableMapOf<String, Any?>()
        request["page"] = page
        request["pageSize"] = pageSize
        request["customerId"] = customerId
        request["excludeNoVisitor"] = true
        // An empty filter list leaves the key out of the request entirely.
        if (queryOneselfFilters.isNotEmpty()) {
            request["queryOneself"] = queryOneselfFilters[0].value == "true"
        }
        if (isQueryAllFilters.isNotEmpty()) {
            request["isQueryAll"] = isQueryAllFilters[0].value == "true"
        }
        val param = HashMap<String, Any>()
        param["reqData"] = request
        val res = repository.getVisitInfoList(HashMap(param))
        return if (res.isSuccess) {
            val data = res.getOrNull()
            // A full page signals that more may follow; with pageSize 20, 20 rows give true and 13
            // give false, and null pageData gives false.
            val hasNextPage = data?.pageData?.size == pageSize
            val list = data?.pageData ?: emptyList()
            Result.success(list to hasNextPage)
        } else {
            // A failed Result always holds an exception, so the repository's error is passed on
            // unchanged.
            Result.failure(res.exceptionOrNull()!!)
        }
    }

    fun customerPhoneShowAnalytics() {
        // Fire-and-forget: the call's result is ignored, and the coroutine is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            val params = HashMap<String, Any>().apply {
                // A null customerId is sent as an empty string.
                put("customerId", customerId ?: "")
                put("operateRemark", "回访提醒App")
                put("operateTime", DateUtils.nowDateTime())
            }
            repository.customerPhoneShowAnalytics(HashMap(params))
        }

    }

}
