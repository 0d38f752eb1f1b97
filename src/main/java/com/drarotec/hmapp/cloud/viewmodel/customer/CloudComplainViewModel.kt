/*
 * Loads the complaint list for one customer. It sends only the customer id and ignores the page
 * number. The Boolean paired with the list is always false, so every fetch returns the same single
 * result.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudComplainListBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel

/**
 * 投诉 ViewModel
 */
class CloudComplainViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudComplainListBean>() {

    /**
     * It stays null until setCustomerId is called, and fetchPage then sends it as an empty string.
     */
    private var customerId: String? = null

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudComplainListBean>, Boolean>> {
        val params = hashMapOf<String, Any>(
            "ReqData.CustomerId" to (customerId ?: "")
        )
        return repository.getComplainList(HashMap(params)).map { items ->
            (items ?: emptyList()) to false
        }
    }

    fun setCustomerId(id: String?) {
        this.customerId = id
    }
}
