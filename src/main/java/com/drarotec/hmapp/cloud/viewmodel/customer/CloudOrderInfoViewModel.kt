/*
 * Holds the state behind a customer's paged order list: the filters, sort order, selected orders
 * and expanded rows, plus checks before changing or refunding a project. The init block sets the
 * default sort and clears the filters, then loads the department and billing-source options. The
 * base list calls fetchPage, which builds each request from customerId, billingMode, the first
 * entry of each filter list and the sort. getMultiLevelReviewProcess looks for an enabled review
 * process of the needed business type and then calls checkConsultForChange or consultCheckRefund.
 * Those two calls report their results through separate shared flows.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudMultiLevelReviewProcessBean
import com.drarotec.hmapp.cloud.bean.customer.CloudChangeProjectBean
import com.drarotec.hmapp.cloud.bean.customer.CloudCheckProjectRefundBean
import com.drarotec.hmapp.cloud.bean.customer.CloudOrderInfoBean
import com.drarotec.hmapp.cloud.bean.customer.CloudSubjectBean
import com.drarotec.hmapp.cloud.bean.customer.ProductOrderDetail
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.LogUtil

class CloudOrderInfoViewModel(
    private val repository: CustomerRepository = CustomerRepository(),
) : BaseListViewModel<ProductOrderDetail>() {

    /**
     * Read only by fetchPage. When null, it is sent as an empty string.
     */
    var customerId: String? = null
    /**
     * Set from each successful page response. It falls back to 0 when the response has no page
     * details.
     */
    var totalCount by mutableIntStateOf(0)
    var orderInfo by mutableStateOf<CloudOrderInfoBean?>(null)
    var statusOptions by mutableStateOf<List<CloudItemBean>>(emptyList())

    var departments by mutableStateOf<List<CloudSubjectBean>>(emptyList())
    var billingSources by mutableStateOf<List<CloudBaseItemBan>>(emptyList())

    var statusFilters by mutableStateOf<List<CloudItemBean>>(emptyList())
    var subjectFilters by mutableStateOf<List<CloudSubjectBean>>(emptyList())
    var billingSourceFilters by mutableStateOf<List<CloudBaseItemBan>>(emptyList())
    /**
     * Keyed by item id. An id with no entry counts as collapsed.
     */
    val expandedItems = mutableStateMapOf<String, Boolean>()

    // 1更换项目 2项目退款
    var billingMode by mutableIntStateOf(0)

    // 选中的项目
    var selectedOrders by mutableStateOf(emptyList<ProductOrderDetail>())

    /**
     * It has no replay or buffer. An emit with no active collector is dropped, and an emit with
     * collectors waits until all of them have received it.
     */
    private val changeProjectChannel = MutableSharedFlow<Result<CloudChangeProjectBean>>()

    // 更换项目校验结果流(SharedFlow)
    val changeProjectFlow = changeProjectChannel.asSharedFlow()

    private val refundCheckChannel = MutableSharedFlow<Result<CloudCheckProjectRefundBean>>()

    // 项目退款校验结果流(SharedFlow)
    val refundCheckFlow = refundCheckChannel.asSharedFlow()

    /**
     * 排序
     */
    var sortField by mutableStateOf("")
    var sortOrder by mutableStateOf("") // "asc" 或 "desc"

    /**
     * initOptions runs first, so sort and filters are set before any page loads. getDept and
     * getBillSourceData each start their own coroutine, with no set order between them.
     */
    init {
        initOptions()
        getDept()
        getBillSourceData()
    }

    /**
     * The order flips whether or not the field changed. For example, if field A is "desc" and B is
     * clicked, B sorts "asc". refresh then reloads the list with the new sort.
     */
    fun toggleSort(field: String) {
        sortField = field
        sortOrder = if (sortOrder == "asc") "desc" else "asc"
        refresh()
    }

    /**
     * selectedOrders must not be empty, because first() throws on an empty list. Only the first
     * order's hId is sent, which matches the single selection kept when billingMode is 1.
     */
    fun checkConsultForChange() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>().apply {
                put("ctmzptId", selectedOrders.first().hId ?: "")
            }
            isResetting = true
            val result = repository.checkConsultForChange(HashMap(params))
            isResetting = false
            if (result.isSuccess) {
                changeProjectChannel.emit(result)
            } else {
                // A failure is emitted as a new exception with an empty message, not as the
                // repository's own error.
                changeProjectChannel.emit(Result.failure(Exception("")))
            }
        }
    }

    /**
     * Sends the hId of every selected order, with a null hId as an empty string. An empty
     * selection sends an empty list.
     */
    fun consultCheckRefund() {
        viewModelScope.launch {
            val params = arrayListOf<String>().apply {
                selectedOrders.forEach { add(it.hId ?: "") }
            }
            isResetting = true
            val result = repository.consultCheckRefund(params)
            isResetting = false
            if (result.isSuccess) {
                refundCheckChannel.emit(result)
            } else {
                refundCheckChannel.emit(Result.failure(Exception("")))
            }
        }
    }

    /**
     * Asks only for billingSourceSetting base data. A failure or a missing field leaves the list
     * empty.
     */
    fun getBillSourceData() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>().apply {
                put("sourceType", arrayListOf<String>("billingSourceSetting"))
            }
            val result = repository.getBaseDataAsync(params)
            val data = result.getOrNull()
            billingSources = data?.billingSourceSetting ?: emptyList()
        }
    }

    /**
     * Loads the level-0 PDU assortments, and only the effective ones, as department options.
     */
    fun getDept() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>().apply {
                put("ReqData.OnlyEffective", true)
                put("ReqData.pdt_level", 0)
                put("ReqData.pdt_zpttype", "PDU")
            }
            val result = repository.getProAssortmentList(params)
            departments = result.getOrNull().orEmpty()
        }
    }

    /**
     * Only the children of each top-level process are searched; the top-level entries are not. If
     * the request fails, the list is empty and the log branch runs. When no match is found, only a
     * log line is written and neither flow emits.
     */
    fun getMultiLevelReviewProcess() {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>()
            params["onlyEnable"] = true
            val result = repository.getMultiLevelReviewProcess(params)
            val bean = result.getOrNull().orEmpty()
            val list = arrayListOf<CloudMultiLevelReviewProcessBean>()
            bean.forEach { it ->
                list.addAll(it.children ?: listOf())
            }
            //1更换项目
            if (billingMode == 1) {
                val data = list.firstOrNull { it.bussinessType == 7 }
                if (data != null) {
                    checkConsultForChange()
                } else {
                    LogUtil.show("请前往院内审核流程中开启更换项目")
                }
            } else {
                val data = list.firstOrNull { it.bussinessType == 6 }
                if (data != null) {
                    consultCheckRefund()
                } else {
                    LogUtil.show("请前往院内审核流程中开启项目退款")
                }
            }
        }
    }

    fun initOptions() {
        // These are the default sort settings. A status option whose value is empty stands for all
        // statuses.
        sortField = "ctp_lastBuckleTime"
        sortOrder = "desc"

        statusOptions = listOf(
            CloudItemBean(value = "", name = "全部"),
            CloudItemBean(value = "ForCancel", name = "未取消"),
            CloudItemBean(value = "ForWTP", name = "未收费"),
            CloudItemBean(value = "ForUse", name = "进行中"),
            CloudItemBean(value = "ForDeduct", name = "待划扣"),
            CloudItemBean(value = "ForFinish", name = "完成"),
            CloudItemBean(value = "Cancel", name = "取消"),
            CloudItemBean(value = "ForRefund", name = "退费"),
            CloudItemBean(value = "ForExpire", name = "已过期")
        )
        statusFilters = emptyList()
        subjectFilters = emptyList()
        billingSourceFilters = emptyList()
    }

    /**
     * Orders are compared by hId, so two orders with a null hId count as the same. In mode 1,
     * tapping the selected order clears the selection, and tapping any other order replaces it. In
     * other modes, each tap adds or removes that order.
     */
    fun toggleSelectedOrder(item: ProductOrderDetail) {
        if (billingMode == 1) {
            val bean = selectedOrders.firstOrNull { it.hId == item.hId }
            selectedOrders = if (bean != null) listOf() else listOf(item)
        } else {
            val bean = selectedOrders.firstOrNull { it.hId == item.hId }
            if (bean == null) {
                selectedOrders = selectedOrders + item
            } else {
                selectedOrders = selectedOrders.filter { it.hId != item.hId }
            }
        }
    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<ProductOrderDetail>, Boolean>> {
        val params = hashMapOf<String, Any>().apply {
            //选择项目的的时候要过滤
            put("reqData", linkedMapOf<String, Any>().apply {
                put("customerId", customerId ?: "")
                put("page", page)
                put("pageSize", pageSize)
                put("isProjectRepair", false)//修复数据
                put("isRefundOrStoamt", false)//结余金额
                put("productName", "")
                // In any nonzero mode, the status is fixed to ForUseDeduct and statusFilters is
                // ignored. Mode 2 also sets isRefundOrStoamt to true.
                if (billingMode != 0) {//标示已付费用and是可划扣的
                    put("status", "ForUseDeduct")
                    if (billingMode == 2) put("isRefundOrStoamt", true)
                } else {//0提供的状态筛选 和筛选状态一致
                    put("status", statusFilters.firstOrNull()?.value ?: "")
                }
                // Only the first entry of each filter list is used. An empty list sends an empty
                // string.
                put("zpt_ptype1_id", subjectFilters.firstOrNull()?.value ?: "")
                put("ctp_billingSource", billingSourceFilters.firstOrNull()?.value ?: "")
                // Holds a single entry mapping sortField to sortOrder.
                put("orderDic", linkedMapOf<String, Any>().apply {
                    put(sortField, sortOrder)
                })
            })
        }
        val result = repository.getOrderList(HashMap(params))
        return if (result.isSuccess) {
            orderInfo = result.getOrNull()
            totalCount = orderInfo?.pageDetail?.totalCount ?: 0
            val data = orderInfo?.pageDetail?.pageData ?: emptyList()
            // A full page means more rows may follow. With a pageSize of 20, 20 rows gives true
            // and 13 gives false. A total that is an exact multiple of pageSize leads to one more
            // fetch, which returns an empty page.
            val hasMore = data.size == pageSize
            Result.success(Pair(data, hasMore))
        } else {
            // A failed Result always carries an exception, so this never receives null.
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    fun toggleExpanded(itemId: String) {
        // An id toggled for the first time becomes true.
        expandedItems[itemId] = !(expandedItems[itemId] ?: false)
    }

}
