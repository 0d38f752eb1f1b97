/*
 * Holds the form state for recharging a customer's deposit account under a marketing activity, and
 * submits it as one request. On creation it preselects a settlement department from a one-record
 * order lookup. selectCustomer must run before loadCustomerAccounts, because that query reads
 * customerId. Activities are paged through fetchPage and filtered by the current amount.
 * submitRechargeCoupon checks the selections and then calls putRechargeCoupon, which reports the
 * outcome once through results.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.bean.common.CloudCustomerAccount
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan
import com.drarotec.hmapp.cloud.bean.customer.CloudMarketingActivityBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.LogUtil

class CloudRechargeCouponViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudMarketingActivityBean>() {

    // 使用 SharedFlow 向UI层抛出一次性事件 (保存结果)
    private val _results = MutableSharedFlow<Result<Boolean>>() // 使用 SharedFlow
    /**
     * The flow has no replay or buffer, so a result emitted while nothing is collecting is
     * dropped, and emit waits until active collectors take it.
     */
    val results = _results.asSharedFlow()

    /**
     * Set only by selectCustomer; when null, the account query sends an empty string.
     */
    var customerId: String? = null
        private set
    // 提交时作为 ctmcallId 传递
    private var callId: String? = null

    /**
     * 客户账户列表
     */
    val customerAccounts = mutableStateListOf<CloudCustomerAccount>()

    // 充值金额
    var amount by mutableDoubleStateOf(1.0)

    // 表单数据 - 使用 mutableStateOf 创建可观察状态
    var department by mutableStateOf<CloudBaseItemBan?>(null) // 结算科室 (ctp_dept_id)

    var employee by mutableStateOf<CloudEmployeeTreeBan?>(null) // 开单人员 (ctp_empcode1_id)

    var account by mutableStateOf<CloudCustomerAccount?>(null) // 定金账号 (ctp_ctype_id)

    var activityId by mutableStateOf<String?>(null) // 充值活动ID

    var remark by mutableStateOf("") // 项目备注 (ctp_proremark)

    init {
        // Starts the default-department lookup as soon as the view model exists.
        loadPageListForOrder()
    }

    // === 数据加载逻辑 (构造函数中调用或外部调用) ===
    // 获取开单组织机构部门列表
    suspend fun getBaseDataAsync(): List<CloudBaseItemBan> {
        // Asks only for the "depts" source; a failed call yields an empty list, and departments
        // whose isEnable is false or null are dropped.
        val data = HashMap<String, Any>()
        val sourceType = ArrayList<String>()
        sourceType.add("depts")
        data["sourceType"] = sourceType
        isLoading = true
        val res = repository.getBaseDataAsync(data)
        val depts = res.getOrNull()?.depts ?: listOf()
        isLoading = false
        return depts.filter { it.isEnable == true }
    }

    // 获取客户定金账号
    fun loadCustomerAccounts() {
        val d = HashMap<String, Any>()
        d.put("ReqData.CustomerId", customerId ?: "")
        d.put("ReqData.Type", "A")// 账户类型 A定金
        d.put("ReqData.OnlyEffective", true)//是否只查询有效期内
        d.put("ReqData.OrganizeId", earId)//机构ID
        d.put("ReqData.OnlyMoreThanZero", false)//是否只查询余额大于0的

        viewModelScope.launch {
            val res = repository.getCustomerListAccount(d)
            val all = res.getOrNull() ?: emptyList()
            // This replaces the existing list. The first account is preselected only on a
            // non-empty result, so an empty or failed load keeps the earlier selection.
            customerAccounts.clear()
            customerAccounts.addAll(all)
            if (all.isNotEmpty()) {
                account = all.firstOrNull()
            }
        }
    }

    /**
     * Requests one record (page 1, size 1) and copies its department id and name into department;
     * an empty or failed result leaves department unchanged.
     */
    fun loadPageListForOrder() {
        val d = HashMap<String, Any>()
        d["organizeId"] = earId
        d["page"] = 1
        d["pageSize"] = 1
        d["zpt_code"] = "QYF"
        d["zpt_type"] = "PDU"
        viewModelScope.launch {
            val res = repository.getPageListAsyncForOrder(HashMap(d))
            val list = res.getOrNull()?.pageData ?: listOf()
            if (list.isNotEmpty()) {
                var name= list.first().zptDptCodeName
                var value= list.first().zptDptCodeId
                // The constructor takes the id first and the name second.
                department= CloudBaseItemBan(value,name)
            }
        }
    }

    // 开单人员列表
    suspend fun getTreeOrganizeDepartmentEmp(): List<CloudEmployeeTreeBan> {
        var data = HashMap<String, Any>()
        data["OnlyEffective"] = true
        data["emp_staff"] = "ADV"
        data["OrganizeId"] = earId
        data["isDistribution"] = true
        isLoading = true
        val res = repository.getTreeOrganizeDepartmentEmp(data)
        isLoading = false
        val tree = res.getOrNull() ?: listOf()
        // Skips the root level and its enabled flag, keeps enabled second-level nodes, then
        // returns their enabled children. Example: a root holding enabled A and disabled B, where
        // A has enabled x and disabled y, yields [x].
        return tree
            .asSequence()
            .flatMap { it.children ?: emptyList() }
            .filter { it.isEnable == true }
            .flatMap { it.children ?: emptyList() }
            .filter { it.isEnable == true }
            .toList()
    }


    /**
     * Only stores the values; it does not reload customerAccounts, and employee is rebuilt from id
     * and name.
     */
    fun selectCustomer(customerId: String?, callId: String?, name: String?, id: String?) {
        this.customerId = customerId
        this.callId = callId
        this.employee = CloudEmployeeTreeBan(id, name)
    }


    /**
     * Performs no checks itself; any missing selection is sent as an empty string.
     */
    fun putRechargeCoupon() {
        val data: HashMap<String, Any> = HashMap<String, Any>()
        data.put("ctmcallId", callId?:"") // 与callId对应的ctmcallid
        data.put("h_OrganizeId", earId) // 机构
        data.put("h_Id", "")
        data.put("ctp_empcode1_id", employee?.value?:"") // 开单人员 id
        data.put("marketingActivityId", activityId?:"") // 充值活动 id
        data.put("ctp_ctype_id", account?.hId?:"") // 定金账号 id
        // Sent as a Double, unlike the string fields.
        data.put("ctp_account", amount) // 充值余额
        data.put("ctp_dept_id", department?.value?:"") // 结算科室 id
        data.put("ctp_proremark", remark) // 备注
        viewModelScope.launch {
            isLoading =true
            var result=repository.putRechargeCoupon(HashMap(data))
            isLoading =false
            // On failure the repository's exception is replaced by a generic one, so collectors
            // never see the original cause.
            when (result.isSuccess) {
                true -> {
                    _results.emit(Result.success(true))
                }

                false -> {
                    _results.emit(Result.failure(Exception("保存失败")))
                }
            }
        }


    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudMarketingActivityBean>, Boolean>> {
        val d = HashMap<String, Any>()
        d["page"] = page
        d["pageSize"] = pageSize

        // The activity list depends on amount, so pages fetched before amount changes were
        // filtered for the old value.
        d["amount"] = amount
        d["prioritizeActivityId"] = ""
        d["h_OrganizeId"] = earId
        val run = repository.getMarketingActivity(HashMap(d))
        if (run.isSuccess) {
            val all = run.getOrNull() ?: emptyList()
            // More pages are assumed only when a page comes back full. With pageSize 20, 20 items
            // gives true and 19 gives false, so an exact multiple costs one extra empty fetch.
            return Result.success(Pair(all, all.size == pageSize))
        }
        return Result.failure(run.exceptionOrNull()!!)
    }


    /**
     * Checks department, account and activityId in that order and stops at the first missing one.
     * Employee and remark are not checked.
     */
    fun submitRechargeCoupon() {
        if (department == null) {
            LogUtil.show("请选择结算科室")
            return
        }
        if (account == null) {
            LogUtil.show("请选择定金账号")
            return
        }
        if (activityId == null) {
            LogUtil.show("请选择充值活动")
            return
        }
        putRechargeCoupon()
    }

}
