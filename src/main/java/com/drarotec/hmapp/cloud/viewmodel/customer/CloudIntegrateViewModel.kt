/*
 * Pages through a customer's integral records, filtered by org, type and date range held as
 * Compose state, and loads the org and type options those filters offer. Construction launches one
 * coroutine that loads the org list and then the type options in that order, and also resets the
 * filters to the default org. Each fetchPage call reads ctmId and the current filters when it
 * builds its request, so set them before a page is loaded.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import com.drarotec.hmapp.cloud.bean.customer.IntegrateListBean
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.launch

/**
 * 客户积分 VM
 */
class CloudIntegrateViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<IntegrateListBean>() {

    /**
     * When null, requests send an empty ctm_id.
     */
    var ctmId: String? = null

    var ptypeList: List<CloudSelectItemBean> by mutableStateOf(emptyList())
    var selectedItems: List<CloudSelectItemBean> by mutableStateOf(emptyList())

    var orgs: List<CloudOrgBean> by mutableStateOf(emptyList())

    var selectedOrgs: List<CloudOrgBean> by mutableStateOf(emptyList())

    var startDate: String? by mutableStateOf(null)
    var endDate: String? by mutableStateOf(null)

    init {
        viewModelScope.launch {
            getEarData()
            getSelectByItemCode()
        }
        resetFilters()
    }

    private suspend fun getSelectByItemCode() {
        val reqData = hashMapOf<String, List<String?>?>(
            "itemCodeList" to listOf<String?>(
                "IntergetIntPtype"
            )
        )
        val reqBody = hashMapOf<String, Any>(
            "reqData" to reqData
        )

        // On failure ptypeList keeps its previous value.
        repository.getSelectByItemCode(reqBody).onSuccess {
            ptypeList = it?.intergetIntPtype ?: emptyList()
        }
    }

    // 清空类型和日期，机构重置为当前机构
    fun resetFilters() {
        selectedItems = emptyList()

        // The default org filter is built from earName2 and earId2.
        val o = CloudOrgBean(
            sShortName = earName2,
            hId = earId2
        )
        selectedOrgs = listOf(o)

        startDate = null
        endDate = null
    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<IntegrateListBean>, Boolean>> {
        // startDate_endDate starts as an empty list, and h_OrganizeId falls back to earId2 when no
        // org is selected.
        val defReq = hashMapOf<String, Any>(
            "ctm_id" to (ctmId ?: ""),
            "page" to page,
            "pageSize" to pageSize,
            "startDate_endDate" to listOf<String>(),
            "h_OrganizeId" to (selectedOrgs.firstOrNull()?.hId ?: earId2),
        )
        // Only the first selected type is sent, and a null value goes as an empty string.
        if (selectedItems.isNotEmpty()) {
            defReq["int_ptype"] = selectedItems.first().value ?: ""
        }
        // Both dates must be non-empty; with only startDate set, the empty range stays in the
        // request.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            defReq["startDate_endDate"] = listOf(startDate, endDate)
        }

        // hasMore means the page came back full: with pageSize 20, 20 rows gives true and 19 gives
        // false.
        return repository.getIntegralList(HashMap(defReq)).fold(
            onSuccess = {
                val list = it?.lists ?: emptyList()
                val hasMore = list.size == pageSize
                Result.success(Pair(list, hasMore))
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    suspend fun getEarData() {
        val map = hashMapOf<String, Any>(
            "ReqData.QueryByAuth" to true,
            "ReqData.OnlyEffective" to true
        )
        // Any failure leaves orgs empty.
        orgs = repository.getOrgList(map).getOrNull() ?: emptyList()
    }

}
