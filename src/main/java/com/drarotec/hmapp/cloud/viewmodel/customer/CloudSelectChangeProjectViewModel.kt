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

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudProductListBean>, Boolean>> {
        val hashMap1 = HashMap<String, Any>()
        val hashMap2 = HashMap<String, Any>()
        hashMap2["page"] = page
        hashMap2["pageSize"] = pageSize
        hashMap2["organizeId"] = earId2
        hashMap2["keyWords"] = keyword
        hashMap2["zpt_onlyPdutol"] = false
        hashMap2["zpt_status"] = "USE"
        hashMap2["zpt_type"] = "PDU"
        hashMap2["isForPdutol"] = true
        hashMap2["isFilterate"] = true

        hashMap2["excluded_zpt_code"] = listOf(
            "QYF",
            "COUPON",
            "TYF",
            "ZYYJ",
            "GHF",
            "AXXMBB"
        )
        // Levels left unselected are sent as empty strings instead of being left out.
        hashMap2["zpt_ptype1_id"] = firstLevel?.hId ?: ""
        hashMap2["zpt_ptype2_id"] = secondLevel?.hId ?: ""
        hashMap2["zpt_ptype3_id"] = thirdLevel?.hId ?: ""
        hashMap2["zpt_ptype4_id"] = fourthLevel?.hId ?: ""
        hashMap1["reqData"] = hashMap2

        // A failed result passes through map unchanged, so the caller sees the repository's error.
        return repository.getProductList(HashMap(hashMap1)).map { res ->
            val list = res?.pageData ?: emptyList()
            // A full page means more may follow. With pageSize 20, 20 rows gives true. When the
            // total is an exact multiple, one extra empty page is fetched.
            list to (list.size == pageSize)
        }
    }

    /** Searches the products by name from the first page. */
    fun searchKeyword(value: String) {
        keyword = value
        refresh()
    }

    fun loadProjectTypes() {
        viewModelScope.launch {
            val hashMapParam = HashMap<String, Any>()
            // These keys are flat dotted names, unlike the nested reqData map used in fetchPage.
            hashMapParam["ReqData.OrgnizeId"] = 0
            hashMapParam["ReqData.pdt_zpttype"] = "PDU"
            hashMapParam["ReqData.IsEnable"] = true
            // On failure the list is replaced with an empty one, not kept.
            projectTypes = repository.getProjectType(HashMap(hashMapParam)).getOrNull() ?: emptyList()
        }
    }

}
