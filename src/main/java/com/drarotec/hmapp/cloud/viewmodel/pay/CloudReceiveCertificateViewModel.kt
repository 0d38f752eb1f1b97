/*
 * Paged list of receive certificates: Compose-observed filters (date range, keyword, order type)
 * start at today's date, and each page request packs them into a query map for the repository and
 * reports whether more pages may follow.
 */
package com.drarotec.hmapp.cloud.viewmodel.pay

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.pay.CloudReceiveCertificateBean
import com.drarotec.hmapp.cloud.repository.PayRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import unnamed.DateUtils

class CloudReceiveCertificateViewModel(
    private val repository: PayRepository = PayRepository()
) : BaseListViewModel<CloudReceiveCertificateBean>() {

    // 查询条件
    //开始时间
    var startDate by mutableStateOf<String?>(null)

    //结束时间
    var endDate by mutableStateOf<String?>(null)

    //keyword
    var keyWords by mutableStateOf("")

    //单据类型
    var selectedItem: CloudItemBean? by mutableStateOf(null)

    init {
        resetFilters()
    }

    /**
     * Keyword is left as it is, so only the dates and order type go back to their defaults.
     */
    fun resetFilters() {
        startDate = DateUtils.today()
        endDate = DateUtils.today()
        selectedItem = null
    }
    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudReceiveCertificateBean>,Boolean>> {

        val maps = HashMap<String, Any?>().apply {
            put("page", page)
            put("pageSize", pageSize)
            put("h_OrganizeId", earId2)
            put("keyWords", keyWords)
            // Range goes as a two-item list, and either end may be null.
            put("pid_sdatetime", listOf(startDate,endDate))
            // With no selected type, an empty string is sent.
            put("pid_orderType", selectedItem?.value ?: "")
        }

        return repository.getPagePidnoCertificate(maps).map { result ->
            val data = result?.pageData ?: emptyList()
            // More pages are assumed only when the page is full: with pageSize 20, 20 rows give
            // true and 13 give false. A null result is treated as an empty list.
            data to (data.size == pageSize)
        }
    }
}
