/*
 * Lists a customer's phone numbers with default entries first and loads the phone relation items
 * for this customer screen. fetchPage ignores its page number and fetches the whole list in one
 * request.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.CloudPhoneListBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.launch

class CloudPhoneViewModel(
    private val customerRepository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudPhoneListBean>() {
    var relations = mutableStateListOf<CloudItemBean>()
    var customerId: String? = null

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudPhoneListBean>, Boolean>> {
        val data = HashMap<String, Any>()
        data["ReqData.CustomerId"] = customerId ?: ""
        val result = customerRepository.getPhoneList(HashMap(data) )
        return result.map {
            // sortedWith is stable, so defaults and non-defaults each keep the server's order.
            Pair(it?.sortedWith(PhoneDefaultFirstComparator()) ?: listOf(), false)
        }
    }

    init {
        // Relations start loading in viewModelScope as soon as the view model is created.
        getRelation()
    }

    fun getRelation() {
        val data = HashMap<String, Any>()
        data["ItemCode"] = "CtmTelRelation"
        viewModelScope.launch {
            val result = customerRepository.getByItemCode(data)
            // Items are appended without clearing, so another call repeats them; a failed call
            // adds nothing.
            relations.addAll(result.getOrNull() ?: listOf())
        }
    }

}
