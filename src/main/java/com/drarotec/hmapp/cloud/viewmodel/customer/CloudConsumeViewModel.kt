/*
 * Loads one customer's consumption records page by page and replaces an amount summary from each
 * successful response. The consumption types are a fixed list in which each value is a
 * comma-separated set of type codes. During init the MED code is removed when the app config's
 * ShowSalmen is "false", and then the first type is selected. A request sends only the first
 * selected type's value as consumptionType, so selecting several types has no effect on the query.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudConsumeListBean
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.customer.ConsumeSummaryData
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import unnamed.AppConfigManager

/**
 * 客户消费 ViewModel
 */
class CloudConsumeViewModel(
    private val customerRepository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudConsumeListBean>() {

    // 客户ID
    var customerId: String? = null

    // 汇总数据
    var consumeSummary by mutableStateOf<ConsumeSummaryData?>(null)

    // 消费类型列表
    var consumeTypes by mutableStateOf<List<CloudItemBean>>(emptyList())

    // 选中的消费类型
    var selectedTypes by mutableStateOf<List<CloudItemBean>>(emptyList())

    init {
        // 初始化默认消费类型
        consumeTypes = listOf(
            CloudItemBean(name = "全部", value = "CAH,PDU,PCH,SAL,MED,CAHC,PDUC"),
            CloudItemBean(name = "所有收款", value = "CAH,PCH,SAL,MED,CAHC"),
            CloudItemBean(name = "所有消费", value = "PDU,PCH,SAL,MED,PDUC"),
            CloudItemBean(name = "项目收款", value = "CAH,PCH"),
            CloudItemBean(name = "项目护理", value = "PDU,PCH"),
            CloudItemBean(name = "项目划扣", value = "PDU"),
            CloudItemBean(name = "项目单次", value = "PCH"),
            CloudItemBean(name = "产品销售", value = "SAL"),
            CloudItemBean(name = "药品销售", value = "MED"),
            CloudItemBean(name = "卡项销售", value = "CAHC"),
            CloudItemBean(name = "卡项消费", value = "PDUC"),
        )

        // ShowSalmen 为 "false" 时去掉 MED 类型
        val config = AppConfigManager.getInstance().configRes
        // Only the exact string "false" trims the list, so a null config or any other value keeps
        // MED.
        if (config?.ShowSalmen == "false") {
            consumeTypes = filterConsumeTypes(false)
        }

        // 设置默认选中第一项
        selectDefaultType()
    }

    fun selectDefaultType() {
        // first() throws on an empty list; after init the list always holds at least ten entries.
        selectedTypes = listOf(consumeTypes.first())
    }

    /**
     * With false, "CAH,PCH,SAL,MED,CAHC" becomes "CAH,PCH,SAL,CAHC", and the lone "MED" becomes
     * empty and is dropped, leaving 10 of 11 types. With true, the current list is returned
     * unchanged, so codes already removed are not brought back.
     */
    fun filterConsumeTypes(showSalmen: Boolean): List<CloudItemBean> {
        if (showSalmen) return consumeTypes
        return consumeTypes.map { bean ->
            val newValue = bean.value?.split(",")
                ?.filter { it != "MED" }
                ?.joinToString(",")
            bean.copy(value = newValue)
        }.filter { !it.value.isNullOrEmpty() }
    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudConsumeListBean>, Boolean>> {
        // Unlike the consultation request, the fields are nested under "reqData", and a null
        // customerId is sent as null.
        val parms = hashMapOf<String, Any?>(
            "reqData" to linkedMapOf<String, Any?>(
                "page" to page,
                "pageSize" to pageSize,
                "customerId" to customerId,
                "searchKey" to "",
                "consumptionType" to (selectedTypes.firstOrNull()?.value ?: ""),
                "ctmpayZptSource" to "",
                "ctp_billingSource" to "",
                "isFilter_PDU_RTD" to true
            )
        )
        val result = customerRepository.getConsumeList(parms)
        if (result.isSuccess) {
            val pageData = result.getOrNull()
            // The summary is overwritten on every successful page and can become null if the
            // response has none.
            consumeSummary = pageData?.amountSumData
            // Null rows are removed before counting, so hasMore compares the filtered size with
            // pageSize.
            val data = pageData?.pageDetail?.pageData?.filterNotNull() ?: emptyList()
            val hasMore = data.size == pageSize
            return Result.success(Pair(data, hasMore))
        }
        return Result.failure(result.exceptionOrNull()!!)
    }
}
