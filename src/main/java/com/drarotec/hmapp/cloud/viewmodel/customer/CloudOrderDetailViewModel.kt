/*
 * Loads the project records of one product order for a customer through BaseListViewModel's paging
 * hook. Set customerId and detail before a page is fetched; either one missing is sent as an empty
 * string.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.drarotec.hmapp.cloud.bean.customer.CloudOrderProjectRecord
import com.drarotec.hmapp.cloud.bean.customer.ProductOrderDetail
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel

class CloudOrderDetailViewModel(
    private val customerRepository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudOrderProjectRecord>() {
    var detail by mutableStateOf<ProductOrderDetail?>(value = null)
    var customerId: String? = null

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudOrderProjectRecord>, Boolean>> {
        val data = HashMap<String, Any>()
        data["page"] = page
        // A page size of 999 asks for the records in a single page.
        data["pageSize"] = 999
        data["customerId"] = customerId ?: ""
        data["zptid"] = detail?.ctpZptid ?: ""
        val result = customerRepository.getCtmProductDetail(HashMap(data))
        return result.map {
            // The flag is false for every page, and a null body gives an empty list.
            Pair(it?.pageData ?: listOf(), false)
        }
    }
}
