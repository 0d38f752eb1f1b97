/*
 * Loads oral treatment recommendations page by page for a selection list, feeding
 * BaseListViewModel through fetchPage with the organize id fixed at "0".
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudTreatmentItemBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel

/**
 * 选择治疗项目 ViewModel
 * 支持分页加载
 */
class CloudSelectTreatViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudTreatmentItemBean>() {

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudTreatmentItemBean>, Boolean>> {
        val params = HashMap<String, Any?>()
        params["h_OrganizeId"] = "0"
        params["page"] = page
        params["pageSize"] = pageSize
        return repository.pageOralTreatmentRecommendations(params).map {
            val beans = it?.pageData?: emptyList()
            // A full page means more may follow: with pageSize 20, 20 rows gives true and 12 rows
            // gives false.
            beans to (beans.size == pageSize)
        }
    }
}
