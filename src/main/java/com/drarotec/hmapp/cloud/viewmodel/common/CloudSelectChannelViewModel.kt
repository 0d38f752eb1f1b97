/*
 * Loads the channel picker's list one page at a time: fetchPage builds a query from the paging
 * fields, exprTypeId and keyWords, restricts it to enabled channels of earId2, calls
 * CustomerRepository.getChannelName, and returns the page to BaseListViewModel with a flag saying
 * whether more may follow.
 */
package com.drarotec.hmapp.cloud.viewmodel.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.drarotec.hmapp.cloud.bean.common.CloudChannelBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel

/***
 * 选择渠道
 */
class CloudSelectChannelViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudChannelBean>() {

    var exprTypeId by mutableStateOf("")

    var keyWords by mutableStateOf("")

    fun setExprTypeIdOrEmpty(expTypeId: String?) {
        // A null type id is stored as an empty string, so the query always carries a string value
        // for it.
        exprTypeId = expTypeId ?: ""
    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudChannelBean>, Boolean>> {
        val data = hashMapOf<String, Any>()
        data["page"] = page
        data["pageSize"] = pageSize
        data["chn_exprtype_id"] = exprTypeId
        data["h_EnabledMark"] = true
        data["h_OrganizeId"] = earId2
        data["keyWords"] = keyWords
        val chns = repository.getChannelName(data)
        return if (chns.isSuccess) {
            val list = chns.getOrNull()?.pageData ?: listOf()
            // A full page means more may follow: with pageSize 20, 20 rows give true and 13 give
            // false.
            Result.success(Pair(list, list.size == pageSize))
        } else {
            Result.failure(chns.exceptionOrNull()!!)
        }
    }
}
