/*
 * Pages a customer's appointment records and lets the list be sorted by a chosen field and order.
 * The base list class calls fetchPage with a page number. fetchPage builds a nested request of
 * paging info, the customer id and a one-entry sort map, then sends it to the repository. It
 * returns the page rows and a has-more flag. sortBy changes the sort state and then calls
 * refresh(), so the next fetch reads the new field and order.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudAppointInfoBean
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel

/**
 * 云战-预约信息ViewModel
 */
class CloudAppointInfoViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudAppointInfoBean>() {
    private var customerId: String? = null
    /**
     * Receives the totalCount of the latest response in fetchPage; it is kept apart from the base
     * class's getPageSize(), whose value is what the request sends as pageSize.
     */
    private val pageSize2 = mutableIntStateOf(0)

    private val sortField = mutableStateOf("ctf_fuctime")
    private val sortOrder = mutableStateOf("desc") // desc asc

    fun setCustomerId(customerId: String?) {
        this.customerId = customerId
    }

    fun setSortField(sortField: String) {
        this.sortField.value = sortField
    }

    fun setSortOrder(sortOrder: String) {
        this.sortOrder.value = sortOrder
    }

    fun getSortOrder(): String {
        return sortOrder.value
    }

    fun getSortField(): String {
        return sortField.value
    }


    fun getPageSize2(): Int = pageSize2.intValue

    fun setPageSize(pageSize: Int) {
        this.pageSize2.intValue = pageSize
    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudAppointInfoBean>, Boolean>> {
        val params = HashMap<String, Any>()
        val reqData = HashMap<String, Any>()
        val pageInfo = HashMap<String, Any>()
        val fieldOrder = HashMap<String, Any>()

        pageInfo["page"] = page
        pageInfo["pageSize"] = getPageSize()
        reqData["customerId"] = customerId ?: ""
        // Holds exactly one entry, which by default is ctf_fuctime mapped to desc.
        fieldOrder[getSortField()] = getSortOrder()

        params["pageInfo"] = pageInfo
        params["reqData"] = reqData
        params["fieldOrder"] = fieldOrder

        return repository.getAppointInfoList(HashMap(params)).map { response ->
            setPageSize(response?.totalCount ?: 0)

            val dataList = response?.pageData ?: emptyList()

            // 计算hasMore
            val currentCount = dataList.size
            // A full page counts as having more: with a page size of 20, a page of 20 rows gives
            // true and a page of 15 gives false.
            val hasMore = currentCount == this.getPageSize()

            Pair(dataList, hasMore)
        }
    }

    fun sortBy(field: String) {
        setSortField(field)
        // The order flips against the current one whatever the field is. asc becomes desc, and
        // desc or any other value becomes asc, so the first call on the default desc sort gives
        // asc.
        setSortOrder(if (getSortOrder() == "asc") "desc" else "asc")
        refresh()
    }

    fun getCustomerId(): String? {
        return customerId
    }
}
