/*
 * Supplies a searchable, paged product list for picking a project, plus the project type list used
 * for filtering. BaseListViewModel calls fetchPage for each page. fetchPage reads keyword and the
 * four level selections at call time, so a change only applies to pages fetched afterwards.
 * searchKeyword sets keyword and then restarts from the first page. loadProjectTypes runs on its
 * own and fills projectTypes.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudProjectTypeBean
import com.drarotec.hmapp.cloud.bean.customer.CloudProductListBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.launch

class CloudSelectChangeProjectViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudProductListBean>() {

    var keyword by mutableStateOf("")
    var projectTypes by mutableStateOf<List<CloudProjectTypeBean>>(emptyList())
    var firstLevel by mutableStateOf<CloudProjectTypeBean?>(null)
    var secondLevel by mutableStateOf<CloudProjectTypeBean?>(null)
    var thirdLevel by mutableStateOf<CloudProjectTypeBean?>(null)
    var fourthLevel by mutableStateOf<CloudProjectTypeBean?>(null)

    /**
     * Returns the page items paired with a has-more flag.
     */
    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudProductListBean>, Boolean>> {
        val params = HashMap<String, Any>()
        val reqData = HashMap<String, Any>()
        reqData["page"] = page
        reqData["pageSize"] = pageSize
        reqData["organizeId"] = earId2
        reqData["keyWords"] = keyword
        reqData["zpt_onlyPdutol"] = false
        reqData["zpt_status"] = "USE"
        reqData["zpt_type"] = "PDU"
        reqData["isForPdutol"] = true
        reqData["isFilterate"] = true

        // Products with these codes are left out of the results.
        reqData["excluded_zpt_code"] = listOf(
            "QYF",
            "COUPON",
            "TYF",
            "ZYYJ",
            "GHF",
            "AXXMBB"
        )
        // Any level that is not selected is sent as an empty string.
        reqData["zpt_ptype1_id"] = firstLevel?.hId ?: ""
        reqData["zpt_ptype2_id"] = secondLevel?.hId ?: ""
        reqData["zpt_ptype3_id"] = thirdLevel?.hId ?: ""
        reqData["zpt_ptype4_id"] = fourthLevel?.hId ?: ""
        params["reqData"] = reqData

        // A failed result passes through map unchanged, and a null body gives an empty page. For
        // example, with pageSize 20, a page of 20 items reports more pages and a page of 15
        // reports none. A final page that is exactly full leads to one more fetch, which comes
        // back empty.
        return repository.getProductList(HashMap(params)).map { res ->
            val list = res?.pageData ?: emptyList()
            list to (list.size == pageSize)
        }
    }

    /** Searches the products by name from the first page. */
    fun searchKeyword(value: String) {
        // The keyword is assigned before refresh so that the first page already uses it.
        keyword = value
        refresh()
    }

    fun loadProjectTypes() {
        viewModelScope.launch {
            val hashMapParam = HashMap<String, Any>()
            // These keys are sent as flat dotted names, unlike the nested reqData map that
            // fetchPage builds.
            hashMapParam["ReqData.OrgnizeId"] = 0
            hashMapParam["ReqData.pdt_zpttype"] = "PDU"
            hashMapParam["ReqData.IsEnable"] = true
            // A failed request replaces projectTypes with an empty list.
            projectTypes = repository.getProjectType(HashMap(hashMapParam)).getOrNull() ?: emptyList()
        }
    }

}
