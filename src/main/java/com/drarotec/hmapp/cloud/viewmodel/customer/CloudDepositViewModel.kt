/*
 * Loads a customer's effective deposit records with amounts above zero for the shared list view
 * model, and keeps their summed amount as Compose state. Each fetchPage call sends one request
 * filtered by customerId and sorted by amount in descending order. It then replaces totalAmount
 * and reports that no further page exists.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.setValue

import com.drarotec.hmapp.cloud.bean.customer.CloudDepositBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel

/**
 * 预存记录 ViewModel
 *
 * @param repository 客户仓库
 */
class CloudDepositViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudDepositBean>() {

    /** 客户ID */
    var customerId: String? = null

    /** 预存总金额（从接口返回数据中累加 catAmt） */
    var totalAmount by mutableDoubleStateOf(0.0)

    /**
     * A null customerId is put into the request as a null value, not left out.
     */
    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudDepositBean>, Boolean>> {
        val params = hashMapOf<String, Any?>(
            "reqData" to mapOf(
                "customerId" to customerId,
                "onlyEffective" to true,
                "type" to "A",
                "orderDic" to mapOf("cat_amt" to "desc"),
                "onlyMoreThanZero" to true
            )
        )

        val result = repository.getDepositList(params)
        // On failure the map block does not run, so totalAmount keeps its previous value.
        return result.map { list ->
            // 累加预存总金额，无法解析的金额按 0 计
            var sum = 0.0
            // For example, amounts "10.5", "abc" and null give a sum of 10.5.
            list.orEmpty().forEach { bean ->
                sum += bean.catAmt?.toDoubleOrNull() ?: 0.0
            }
            // The total is replaced, not added to, so each reload matches only the latest list.
            totalAmount = sum
            // 预存记录不分页
            Pair(list.orEmpty(), false)
        }
    }
}
