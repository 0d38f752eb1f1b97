package com.drarotec.hmapp.cloud.viewmodel.common

import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudDeptBean
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan
import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CloudSelectEmployeeViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseListViewModel<CloudEmployeeBean>() {

    var keyWords by mutableStateOf("")

    var organizeIssued by mutableStateOf(false)

    // 组织id、name
    var organizeTree by mutableStateOf(CloudEmployeeTreeBan(earId2, earName2))

    // 部门
    var department by mutableStateOf(CloudDeptBean("", sFullName = "部门"))

    // 职能
    var role by mutableStateOf(CloudRoleBean(sItemDetailName = "职能"))

    // 职能列表
    private var roleList by mutableStateOf(listOf<CloudRoleBean>())

    suspend fun getRoleData(): List<CloudRoleBean> {
        val data = hashMapOf<String, Any>()
        data["ReqData.S_ItemId"] = "1a8ade0e-7da1-41c3-bf6a-70f7eb23806b"
        val chns = repository.getRoleData(data)
        return chns.getOrNull() ?: listOf()
    }

    suspend fun getDepartData(): List<CloudDeptBean> {
        val data = hashMapOf<String, Any>()
        data["ReqData.OnlyEffective"] = true
        data["ReqData.QueryByAuth"] = true
        val chns = repository.getDepartData(data)
        return chns.getOrNull() ?: listOf()
    }

    // 存储当前选中的员工，以hId为键
    private val _employeeMapState = MutableStateFlow<Map<String, CloudEmployeeBean>>(emptyMap())
    val employeeMapFlow: StateFlow<Map<String, CloudEmployeeBean>> = _employeeMapState.asStateFlow()

    fun getEmployeeList(): List<CloudEmployeeBean> {
        return _employeeMapState.value.values
            .filter { !TextUtils.isEmpty(it.hId) }
            .map { employee ->
                // 尝试从items列表中找到对应的员工
                items.find { it.hId == employee.hId } ?: employee
            }
    }

    /**
     * 搜索到员工后，如果不需要唯一。就把结果收集到员工缓存中（存在则删除，不存在则添加）
     * @param employee 需要处理的员工，hId为空时不处理
     * @param isMultiple 是否多选，否则只保留该员工
     */
    fun updateEmployee(employee: CloudEmployeeBean, isMultiple: Boolean) {
        val hId = employee.hId
        if (hId.isNullOrEmpty()) {
            // 无效员工，直接返回
            return
        }
        // Single mode replaces the whole map, so earlier selections are dropped even if this
        // employee was already selected.
        if (!isMultiple) {
            // 如果是唯一结果模式，直接替换所有数据
            _employeeMapState.update { mapOf(hId to employee) }
            return
        }
        // In multiple mode, a repeated call with the same hId removes it, so each call toggles
        // that employee's selection.
        if (_employeeMapState.value.containsKey(hId)) {
            // 如果已存在，则删除
            _employeeMapState.update { it - hId }
        } else {
            // 如果不存在，则添加
            _employeeMapState.update { it + (hId to employee) }
        }
    }

    /**
     * 设置员工选择回显
     * @param employees 员工列表
     * @param param 是否保留全部元素，否则只保留第一个元素
     */
    fun setEmployees(employees: List<CloudEmployeeBean>, param: Boolean) {
        // 过滤无效员工数据
        val validEmployees = employees.filter { !it.hId.isNullOrEmpty() }
        var selected = validEmployees
        // 如果是选择了唯一结果的，只取第一个元素
        if (!param) selected = selected.take(1)

        // After the filter, hId is never null or empty, so the empty-key fallback is not reached.
        // For duplicate hIds, associateBy keeps the last employee.
        val map = selected.associateBy { it.hId ?: "" }
        _employeeMapState.update { map }
    }

    /**
     * 树部门初始化组织架构
     */
    suspend fun getTreeOrganizeDepartmentEmp(): List<CloudEmployeeTreeBan> {
        val data = hashMapOf<String, Any>()
        data["OnlyEffective"] = true
        data["OrganizeId"] = organizeTree.value ?: earId2
        // OrganizeIssued is sent only when true. When false, the key is left out rather than sent
        // as false.
        if (organizeIssued) {
            data["OrganizeIssued"] = true
        }
        loading = true
        val chns = repository.getTreeOrganizeDepartmentEmp(data)
        loading = false
        return chns.getOrNull() ?: listOf()
    }

    fun initData(organizeId: String?, organizeName: String?, organizeIssued: Boolean, roleBean: CloudRoleBean) {
        this.role = roleBean
        this.organizeTree = if (TextUtils.isEmpty(organizeId)) {
            CloudEmployeeTreeBan(earId2, earName2)
        } else {
            CloudEmployeeTreeBan(organizeId, organizeName)
        }
        this.organizeIssued = organizeIssued
        // The tree result is not kept here. Only the loading flag changes while it runs.
        viewModelScope.launch {
            getTreeOrganizeDepartmentEmp()
        }
    }

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudEmployeeBean>, Boolean>> {
        val data = hashMapOf<String, Any>()
        val reqData = hashMapOf<String, Any?>()
        reqData["page"] = page
        reqData["pageSize"] = pageSize
        reqData["emp_status"] = "CFM"
        reqData["h_OrganizeId"] = organizeTree.value ?: earId2
        reqData["emp_staff"] = role.sItemDetailValue ?: ""
        reqData["keyWords"] = keyWords
        // The department filter is added only when a department with an hId is chosen. The default
        // 部门 placeholder has an empty hId, so it adds no filter.
        if (!TextUtils.isEmpty(department.hId)) {
            reqData["h_DepartmentId"] = listOf(department.hId ?: "")
        }
        reqData["organizeIssued"] = organizeIssued
        data["reqData"] = reqData
        val chns = repository.getEmployeeList(data)
        return if (chns.isSuccess) {
            val list = chns.getOrNull()?.pageData ?: listOf()
            // The flag is true only for a full page, e.g. 20 rows with pageSize 20. A short or
            // empty page gives false.
            Result.success(Pair(list, list.size == pageSize))
        } else {
            Result.failure(chns.exceptionOrNull()!!)
        }
    }
}
