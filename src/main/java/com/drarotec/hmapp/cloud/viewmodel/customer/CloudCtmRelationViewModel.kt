/*
 * Supplies BaseListViewModel with a customer's relation list. The list comes back in one request,
 * so each page fetch returns the full list and reports that no further page exists.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudRelationListBean
import androidx.compose.runtime.mutableStateOf
import com.drarotec.hmapp.base.PartType
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel

/**
 * 客户关联 ViewModel。
 */
class CloudCtmRelationViewModel(
    private val repository: CustomerRepository = CustomerRepository(),
) : BaseListViewModel<CloudRelationListBean>() {
    var customerId: String? = null

    var partType: PartType = PartType.CUSTOMER_TYPE

    val visibleState = mutableStateOf(true)

    // 关联列表一次性返回，不再有下一页
    override suspend fun fetchPage(startPage: Int): Result<Pair<List<CloudRelationListBean>, Boolean>> {
        val map = HashMap<String, Any>()
        map["ReqData.CustomerId"] = customerId ?: ""
        // startPage is ignored, a null body becomes an empty list, and a failure propagates as a
        // failed Result.
        return repository.getCtmRelationList(HashMap(map)).map { (it ?: emptyList()) to false }
    }
}
