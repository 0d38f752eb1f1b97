/*
 * Backs a paged list of a customer's potential demands, with Compose-state filters for demand type
 * and priority and a per-item checked map. fetchPage sends the page, pageSize, customer id, earId2
 * and the value of every selected filter item. reset clears both filters and restores "desc".
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudPotentialDemandBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel

class CloudPotentialDemandViewModel (
    private val repository: CustomerRepository = CustomerRepository()
): BaseListViewModel<CloudPotentialDemandBean>() {

    var ctmId: String? = null

    var treDemandItems by mutableStateOf(listOf<CloudItemBean>())
    var priorityItems by mutableStateOf(listOf<CloudItemBean>())
    var sortOrder by mutableStateOf("desc")

    /**
     * Leaves ctmId and checkedItems as they are.
     */
    fun reset(){
        treDemandItems = emptyList()
        priorityItems = emptyList()
        sortOrder = "desc"
    }


    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudPotentialDemandBean>, Boolean>> {
        val postInfo = HashMap<String, Any>()
        postInfo["page"] = page
        postInfo["pageSize"] = pageSize
        postInfo["cpd_ctmcode_id"] = ctmId?:""
        postInfo["h_OrganizeId"] = earId2
        // When nothing is selected, an empty list is sent.
        postInfo["cpd_priorityn"] = priorityItems.map { it.value }.toMutableList()
        postInfo["cpd_TreDemand"] = treDemandItems.map { it.value }.toMutableList()

        val result = repository.getPageDemandManage(HashMap(postInfo))
        // hasMore is true only for a full page: with a pageSize of 20, 20 rows give true and 13
        // give false.
        return result.fold(
            onSuccess = { data ->
                val list = data?.pageData?: listOf()
                val hasMore = list.size == pageSize
                Result.success(Pair(list, hasMore))
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

    /**
     * Keyed by item id and never cleared here, so checks persist across fetches and resets.
     */
    val checkedItems: SnapshotStateMap<String, Boolean> = mutableStateMapOf()

    fun toggleItem(itemId: String) {
        // A missing key counts as false, so the first toggle sets it to true.
        checkedItems[itemId] = !(checkedItems[itemId] ?: false)
    }

}
