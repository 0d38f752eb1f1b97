/*
 * Loads one customer's effective type-B coupon records for a single organization, and the
 * organizations the user is authorized to see. Creating it starts an async fetch of those
 * organizations and synchronously seeds orgs with the current project. Call setCustomerId before
 * the base list fetches pages, because fetchPage reads it. Every fetch returns the whole list as
 * one page.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudDepositBean
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.launch

class CloudCouponViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudDepositBean>() {

    var selectedItems by mutableStateOf<List<CloudItemBean>>(emptyList())

    var earOrgs by mutableStateOf<List<CloudOrgBean>>(emptyList())

    var orgs by mutableStateOf<List<CloudOrgBean>>(emptyList())

    private var customerId: String? = null

    init {
        // This only launches a coroutine, so earOrgs stays empty until the response arrives, while
        // loadInitialData below finishes at once.
        getEarData()
        loadInitialData()
    }

    fun loadInitialData() {
        // 清空项目数据
        selectedItems = emptyList()

        val projectName = getEarName2()
        val projectId = getEarId2()

        // 更新机构信息
        orgs = listOf(
            CloudOrgBean(
                hId = projectId,
                sShortName = projectName
            )
        )
    }

    fun setCustomerId(id: String?) {
        customerId = id
    }

    /**
     * The list is scoped to the first entry of orgs. If the UI replaces orgs with an empty list,
     * it falls back to getEarId2(). The second pair value false marks that there are no further
     * pages.
     */
    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudDepositBean>, Boolean>> {
        val reqDataMap = hashMapOf<String, Any>(
            "reqData" to mapOf(
                "customerId" to customerId,
                "onlyEffective" to true,
                "type" to "B",
                "organizeId" to (orgs.firstOrNull()?.hId ?: getEarId2())
            )
        )

        val result = repository.getCouponList(HashMap(reqDataMap))
        return result.map { list ->
            Pair(list ?: emptyList(), false) // 不使用分页
        }
    }

    fun getEarData() {
        viewModelScope.launch {
            val reqDataMap = hashMapOf<String, Any>(
                "ReqData.QueryByAuth" to true,
                "ReqData.OnlyEffective" to true
            )
            val response = repository.getOrgList(reqDataMap)
            // A failed request leaves earOrgs empty and does not report the error.
            earOrgs = response.getOrNull() ?: emptyList()
        }
    }
}
