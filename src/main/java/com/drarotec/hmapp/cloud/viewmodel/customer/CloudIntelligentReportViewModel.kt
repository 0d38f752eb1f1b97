/*
 * Fetches report items for ctmId with img_Category fixed at 5 and hands them back as a single
 * page.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.bean.customer.CloudSkinMeiJiBean
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel

/**
 * 智能报告
 */
class CloudIntelligentReportViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudSkinMeiJiBean>() {

    var ctmId: String? = null

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudSkinMeiJiBean>, Boolean>> {
        val defReq = hashMapOf<String, Any>(
            "ctm_id" to (ctmId ?: ""),
            "img_Category" to 5,
        )

        // The page number is not sent, so every call returns the full result with hasMore false,
        // and a null result becomes an empty list.
        return repository.getDermoscopyMenuInfo(HashMap(defReq)).fold(
            onSuccess = {
                Result.success(Pair(it ?: emptyList(), false))
            },
            onFailure = {
                Result.failure(it)
            }
        )
    }

}
