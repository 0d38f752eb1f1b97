/*
 * Pages through appointment message templates for the earId2 org and works out hasMore from the
 * total count the response reports, while tempBean holds one template as Compose state.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.drarotec.hmapp.cloud.bean.customer.CloudMsgTempBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel

/**
 * 消息模板
 */
class CloudMsgTempViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudMsgTempBean>() {

    var tempBean: CloudMsgTempBean? by mutableStateOf(null)

    /**
     * Example: page 3 with pageSize 10 returning 10 rows against totalCount 25 gives 20 + 10 = 30,
     * not below 25, so paging stops; page 2 gives 10 + 10 = 20 < 25, so it continues.
     */
    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudMsgTempBean>, Boolean>> {

        // The template type is fixed to appointment and the org is always earId2, not a user
        // choice.
        val defReq = hashMapOf<String, Any>(
            "page" to page,
            "pageSize" to pageSize,
            "h_OrganizeId" to earId2,
            "s_TemplateType" to "appointment"
        )

        // hasMore compares the rows loaded up to and including this page with totalCount. A
        // missing totalCount counts as 0 and ends paging.
        return repository.getSMSTempLateListAsync(HashMap(defReq)).fold(
            onSuccess = {
                val count = it?.totalCount ?: 0
                val list = it?.pageData ?: emptyList()
                val hasMore = (page - 1) * pageSize + list.size < count
                Result.success(Pair(list, hasMore))
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }
}
