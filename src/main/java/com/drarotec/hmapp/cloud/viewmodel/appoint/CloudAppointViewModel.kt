/*
 * Holds the filter state for an appointment list and turns it into a query map for each page the
 * base list view model requests. Construction resets the filters to today and the earId2
 * organization, then loads the organization list in the background into orgs. fetchPage reads the
 * current filter states, calls the repository, stores the server total in totalCount and reports
 * whether more rows remain. The suspend helpers load option lists and turn a failed result into an
 * empty list.
 */
package com.drarotec.hmapp.cloud.viewmodel.appoint

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.appoint.AppointDataItem
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointBean
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean
import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.launch
import unnamed.DateUtils

/**
 * The repository defaults to a new AppointRepository, so a caller may pass another instance.
 */
class CloudAppointViewModel(
    private val repository: AppointRepository = AppointRepository(),
) : BaseListViewModel<AppointDataItem>() {

    // region 筛选条件 states
    var keyword by mutableStateOf("")
    /**
     * fetchPage sends only the first organization; an empty list falls back to earId2.
     */
    var selectedOrgs by mutableStateOf<List<CloudOrgBean>>(emptyList())
    var startDate by mutableStateOf<String?>(null)
    var endDate by mutableStateOf<String?>(null)
    var typeItem by mutableStateOf<CloudItemBean?>(null)
    var statusItem by mutableStateOf<CloudItemBean?>(null)
    var receptionStatusItem by mutableStateOf<CloudItemBean?>(null)
    /**
     * For each employee list, fetchPage sends only the first entry's hId, or an empty string when
     * the list is empty.
     */
    var empcode2Employees by mutableStateOf<List<CloudEmployeeBean>>(emptyList())
    var empcode1Employees by mutableStateOf<List<CloudEmployeeBean>>(emptyList())
    var assistantEmployees by mutableStateOf<List<CloudEmployeeBean>>(emptyList())
    var departmentItem by mutableStateOf<CloudItemBean?>(null)
    var roomItem by mutableStateOf<CloudItemBean?>(null)
    /**
     * All tag and source values are sent as lists, so several may be selected at once.
     */
    var tagTypes by mutableStateOf<List<CloudTagTypeBean>>(emptyList())
    var sourceTrees by mutableStateOf<List<CloudSourceTreeBean>>(emptyList())
    var operatorEmployees by mutableStateOf<List<CloudEmployeeBean>>(emptyList())
    var orgs by mutableStateOf<List<CloudOrgBean>>(emptyList())
    /**
     * Overwritten on each successful fetch and set to 0 when the response bean is null.
     */
    var totalCount by mutableIntStateOf(0)
    // endregion

    init {
        // Filters are set before the launch, so orgs stays empty until getEarData finishes in the
        // background.
        resetFilters()
        // 异步加载机构列表
        viewModelScope.launch {
            getEarData()
        }
    }

    //部门
    suspend fun getSelectDept(): List<CloudItemBean> {
        val map = HashMap<String, Any>()
        map["ReqData.OnlyIsCtmfuch"] = true
        // getOrNull makes a failed call look the same as an empty result.
        return repository.getSelectDept(map).getOrNull() ?:emptyList()
    }

    //客源
    suspend fun getSourceList(): List<CloudSourceTreeBean> {
        val map = HashMap<String, Any>()
        map["ReqData.OnlyEnable"] = true
        return repository.getSourceList(map).getOrNull() ?: emptyList()
    }

    suspend fun getStatusData(itemCode: String?): List<CloudItemBean> {
        val map = HashMap<String, Any>()
        // A null itemCode is sent as an empty string.
        map["ItemCode"] = itemCode ?: ""
        return repository.getByItemCode(map).getOrNull() ?: emptyList()
    }

    /**
     * orgs and totalCount are left as they are, and no new fetch is started here.
     */
    fun resetFilters() {
        keyword = ""
        selectedOrgs = listOf(
            CloudOrgBean(hId = earId2, sShortName = earName2)
        )
        // Both ends set to today give a default range of a single day.
        startDate = DateUtils.today()
        endDate = DateUtils.today()
        typeItem = null
        statusItem = null
        receptionStatusItem = null
        empcode1Employees = emptyList()
        empcode2Employees = emptyList()
        assistantEmployees = emptyList()
        departmentItem = null
        roomItem = null
        tagTypes = emptyList()
        sourceTrees = emptyList()
        operatorEmployees = emptyList()
    }



    override suspend fun fetchPage(page: Int): Result<Pair<List<AppointDataItem>, Boolean>> {
        val map = HashMap<String, Any>()
        map.apply {
            this["page"] = page
            this["pageSize"] = pageSize
            this["h_OrganizeId"] = selectedOrgs.firstOrNull()?.hId ?: earId2
            this["ctf_fuctime"] = listOf(startDate, endDate)
            this["keyWord"] = keyword
            // Unselected single-choice filters are sent as empty strings rather than left out of
            // the map.
            this["ctf_status"] = statusItem?.code ?: "" //预约状态
            this["ctf_type"] = typeItem?.code ?: ""
            this["ctfReceptionStatusForSum"] = receptionStatusItem?.code ?: "" //接诊状态
            this["ctf_empcode2_id"] = empcode2Employees.firstOrNull()?.hId ?: "" //预约员工
            this["ctf_empcode1_id"] = empcode1Employees.firstOrNull()?.hId ?: "" //跟进
            this["ctf_assistant_id"] = assistantEmployees.firstOrNull()?.hId ?: "" //协助
            // Department and room send the item's value, while status, type and reception status
            // send its code.
            this["ctf_fucdepartment_id"] = departmentItem?.value ?: "" //部门
            this["ctf_fucemerRoomId"] = roomItem?.value ?: "" //诊室
            val sourceValues = sourceTrees.map { it.value }
            this["ctm_source_ids"] = sourceValues.toList()
            val tagValues = tagTypes.map { it.value }
            this["ctmt_name_ids"] = tagValues.toList()
            this["ctf_opterId"] = operatorEmployees.firstOrNull()?.hId ?: ""
        }
        // map only changes a success; a failure passes through unchanged and totalCount keeps its
        // earlier value.
        val result = repository.getAppointList(map).map { bean: CloudAppointBean? ->
            totalCount = (bean?.totalCount ?: 0)
            // Null rows are dropped first, so hasMore counts only the rows that are kept.
            val data = bean?.data?.filterNotNull() ?: emptyList()
            // hasMore compares the rows loaded up to and including this page with the server
            // total, e.g. 20 loaded of 45 gives true and 45 of 45 gives false.
            val hasMore = (page - 1) * pageSize + data.size < totalCount
            data to hasMore
        }
        return result
    }

    //诊室
    suspend fun getDocRoom(): List<CloudItemBean> {
        val map = HashMap<String, Any>()
        map.apply {
            // Rooms are queried for earId2, not for the organization chosen in selectedOrgs.
            this["ReqData.OrgnizeId"] = earId2
        }
        return repository.getDocRoom(map).getOrNull() ?: emptyList()
    }

    suspend fun getEarData() {
        val map = HashMap<String, Any>()
        map["ReqData.QueryByAuth"] = true
        map["ReqData.OnlyEffective"] = true

        val result = repository.getOrgList(map)
        // A failed call clears orgs to an empty list.
        orgs = result.getOrNull() ?: emptyList()
    }

}
