/*
 * Holds the state behind a slot-appointment screen as Compose state: the appointment bean
 * (organisation, employee, date, chosen start and end), the employee list, a search keyword and
 * the day's time slots with their selection flags. initData seeds the bean, stores any earlier
 * start and end as a one-time filter, then starts loadEmpList. loadEmpList picks an employee and
 * calls loadTimeSlots, which rebuilds the slots and lets applyTimeFilter reselect that earlier
 * range. selectSlot grows or shrinks one contiguous selection, and updateSelectedTimeRange writes
 * its first start and last end back into the bean.
 */
package com.drarotec.hmapp.cloud.viewmodel.appoint

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotTimeBean
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.DateFormatUtil
import unnamed.DateUtils
import unnamed.EmptyUtils
import unnamed.LogUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class CloudSlotAppointViewModel(private val repository: AppointRepository = AppointRepository()) :
    BaseViewModel() {

    /**
     * Every change replaces the whole bean through copy, so each edit becomes a new state value
     * that observers pick up.
     */
    private val slotBean: MutableState<CloudSlotBean> = mutableStateOf(CloudSlotBean())

    // 员工列表
    private val employeeList: MutableState<List<CloudEmployeeBean>> = mutableStateOf(emptyList())

    // 时间段列表（用于绑定）
    private val slotTimes = mutableStateListOf<CloudSlotTimeBean>()

    // 搜索关键词
    private val keyword: MutableState<String> = mutableStateOf("")

    /** 选择连续区间（可传 selected 指示是选中还是取消） */
    private fun setSelectedRange(start: Int, end: Int, selected: Boolean = true) {
        // Only indices in start..end are selected, and every other slot is cleared, so the
        // selection always stays one block. With selected = false every slot is cleared, whatever
        // the range. Example: 5 slots with start 1 and end 3 gives indices 1, 2 and 3 selected,
        // and 0 and 4 cleared. An element is replaced only when its flag changes.
        slotTimes.forEachIndexed { index, st ->
            val should = (index in start..end) && selected
            if (st.selected != should) {
                slotTimes[index] = st.copy(selected = should)
            }
        }
    }


    /**
     * These are one-shot values. initData sets them, and the next applyTimeFilter reads them and
     * clears them.
     */
    private var startTimeFilter: String? = null
    private var endTimeFilter: String? = null


    // ---------- Core Actions ----------
    private fun applyTimeFilter() {
        val s = startTimeFilter
        val e = endTimeFilter
        // Clearing happens before the emptiness check. A later reload for another date or employee
        // therefore never reapplies the old range.
        startTimeFilter = null
        endTimeFilter = null
        if (s.isNullOrEmpty() || e.isNullOrEmpty()) return
        // The times are compared as strings, so this follows time order only when both sides share
        // one fixed-width format. Example: with filter 09:00–10:00 and slots 08:30-09:00,
        // 09:00-09:30, 09:30-10:00 and 10:00-10:30, the matches are indices 1 and 2.
        val indices = slotTimes.indices.filter {
            slotTimes[it].canAppoint &&
                    slotTimes[it].startTime!! >= s &&
                    slotTimes[it].endTime!! <= e
        }
        // If a slot between the first and last match cannot be booked, the whole earlier range is
        // dropped instead of being selected in part.
        if (indices.isEmpty() || hasUnbookableSlot(indices.first(), indices.last())) {
            LogUtil.show("原时间段暂不可约，请重新选择")
            return
        }
        // Selects every slot from the first to the last match, including any slots lying between
        // them, which are all bookable at this point.
        setSelectedRange(indices.first(), indices.last())
        updateSelectedTimeRange()
    }

    /**
     * 检查区间内是否存在不可预约时段
     *
     * @param s 开始索引
     * @param e 结束索引
     * @return 如果存在不可预约时段返回 true
     */
    private fun hasUnbookableSlot(s: Int, e: Int): Boolean {
        // An index outside the list gives null from getOrNull, which is not equal to false, so
        // that index is skipped.
        if (s > e) return false
        for (i in s..e) {
            if (slotTimes.getOrNull(i)?.canAppoint == false) {
                return true
            }
        }
        return false
    }

    /**
     * 判断日期是否在今天以前
     */
    private fun isPastDate(dateStr: String): Boolean {
        // The date is compared with today's midnight, so today counts as not past. A string that
        // cannot be parsed also counts as not past.
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date = sdf.parse(dateStr) ?: return false
            val calNow = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            date.before(calNow.time)
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * The request uses the bean's organisation, employee and date, and the date falls back to
     * today.
     */
    private suspend fun loadTimeSlots() {
        val body = HashMap<String, Any>()
        body["H_OrganizeId"] = getSlotBean().orgId ?: ""
        body["empH_Id"] = getSlotBean().empId ?: ""
        val day = (getSlotBean().appointDate ?: DateUtils.today())!!
        body["day"] = day

        // The call suspends, so the bean may change while it runs. The check below compares the
        // bean with the date and employee that were requested.
        val result = repository.getTimeSlotByEmp(body)
        // A load started since, for another date or employee, owns the list.
        if ((getSlotBean().appointDate ?: DateUtils.today()) != day || (getSlotBean().empId ?: "") != body["empH_Id"]) return

        // 过去的日期不可约
        val slotCanAppoint = !isPastDate((getSlotBean().appointDate ?: DateUtils.today())!!)

        // The list is cleared even when the request failed.
        slotTimes.clear()
        // 清空已选时间
        setSlotBean(getSlotBean().copy(startTime = null, endTime = null))
        // A failed request leaves no slots, so none of an earlier date or employee stays bookable.
        val res = result.getOrNull() ?: return
        // Each timeSlot is split on "-". Example: "09:00-09:30" gives start 09:00 and end 09:30,
        // and a missing part becomes "". A slot is bookable only with a count above 0, enableMark
        // true and a date that is not past.
        val newList = res.map {
            val parts = it.timeSlot?.split("-") ?: emptyList()
            val start = parts.getOrElse(0) { "" }
            val end = parts.getOrElse(1) { "" }
            val canAppoint =
                (it.timeSlotCount ?: 0) > 0 && it.enableMark == true && slotCanAppoint
            CloudSlotTimeBean(
                startTime = start,
                endTime = end,
                timeSlotCount = it.timeSlotCount ?: 0,
                timeSlot = it.timeSlot ?: "",
                canAppoint = canAppoint
            )
        }
        slotTimes.addAll(newList)
        // The slots must already be in the list here, because the filter looks them up by index.
        applyTimeFilter()
    }

    /**
     * The selection is contiguous, so the first selected start and the last selected end span the
     * whole range. An empty selection stores "", while loadTimeSlots stores null. buildDescription
     * treats both as empty.
     */
    private fun updateSelectedTimeRange() {
        val selected = slotTimes.filter { it.selected }
        if (selected.isNotEmpty()) {
            val first = selected.first()
            val last = selected.last()
            setSlotBean(getSlotBean().copy(startTime = first.startTime, endTime = last.endTime))
        } else {
            setSlotBean(getSlotBean().copy(startTime = "", endTime = ""))
        }
    }

    /**
     * An index outside the employee list changes nothing. Otherwise the employee is stored first,
     * so loadTimeSlots requests that employee's slots.
     */
    suspend fun selectEmployee(index: Int) {
        val emp = getEmployeeList().getOrNull(index) ?: return
        setSlotBean(getSlotBean().copy(empId = emp.hId, empName = emp.empName))
        loadTimeSlots()
    }

    fun setEmployeeList(employeeList: List<CloudEmployeeBean>) {
        this.employeeList.value = employeeList
    }

    fun setKeyword(keyword: String) {
        this.keyword.value = keyword
    }

    fun setSlotBean(slotBean: CloudSlotBean) {
        this.slotBean.value = slotBean
    }

    /**
     * The date is stored before loading, because loadTimeSlots reads the date from the bean.
     */
    suspend fun updateDate(newDate: String) {
        setSlotBean(getSlotBean().copy(appointDate = newDate))
        loadTimeSlots()
    }

    /**
     * Example with 2..4 selected: tapping 6 checks 4..6 and selects 2..6. Tapping 0 checks 0..2
     * and selects 0..4. With only slot 2 selected, tapping 2 clears everything.
     */
    fun selectSlot(index: Int) {
        if (index < 0 || index >= slotTimes.size) return
        if (!slotTimes[index].canAppoint) {
            LogUtil.show("该时段不可预约！"); return
        }
        var start = -1;
        var end = -1
        // Because the selection is contiguous, start and end end up as its first and last index,
        // or stay -1 when nothing is selected.
        slotTimes.forEachIndexed { i, s ->
            if (s.selected) {
                if (start == -1) start = i
                end = i
            }
        }
        if (start == -1) {
            setSelectedRange(index, index)
        } else if (start == end) {
            if (start == index) {
                setSelectedRange(index, index, false)
            } else {
                val min = minOf(start, index);
                val max = maxOf(start, index)
                if (hasUnbookableSlot(min, max)) {
                    LogUtil.show("该区间存在不可预约时段！")
                } else {
                    setSelectedRange(min, max)
                }
            }
        } else {
            if (index < start) {
                if (hasUnbookableSlot(index, start)) {
                    LogUtil.show("该区间存在不可预约时段")
                } else {
                    setSelectedRange(index, end)
                }
            } else if (index > end) {
                if (hasUnbookableSlot(end, index)) {
                    LogUtil.show("该区间存在不可预约时段！")
                } else {
                    setSelectedRange(start, index)
                }
            } else {
                // 点击区间内部，收缩区间
                if (index == start) setSelectedRange(index + 1, end) else setSelectedRange(start, index - 1)
            }
        }
        updateSelectedTimeRange()
    }

    /**
     * The loading flag is set around the request, and the organisation falls back to earId. A
     * failed or null result gives an empty list.
     */
    suspend fun fetchDocRooms(): List<CloudItemBean> {
        val body = HashMap<String, Any>()
        body["ReqData.OrgnizeId"] = getSlotBean().orgId ?: earId
        loading = true
        val res = repository.getDocRoom(body)
        loading = false
        return res.getOrNull() ?: emptyList()
    }

    /**
     * This request does not touch the loading flag. A failed result gives an empty list.
     */
    suspend fun fetchEarData(): List<CloudOrgBean> {
        val body = HashMap<String, Any>()
        body["ReqData.QueryByAuth"] = true  //ture：读取有权限中的 false:全部机构
        body["ReqData.OnlyEffective"] = true
        val res = repository.getOrgList(body)
        return res.getOrNull() ?: emptyList()
    }

    fun getEmployeeList(): List<CloudEmployeeBean> {
        return employeeList.value
    }

    suspend fun fetchDeptList(): List<CloudItemBean> {
        val body = HashMap<String, Any>()
        body["ReqData.OnlyIsCtmfuch"] = true
        loading = true
        val res = repository.getSelectDept(body)
        loading = false
        return res.getOrNull() ?: emptyList()
    }


    /**
     * The label is 顾问 for empStaff "ADV" and 医生 for anything else. The time part is added only
     * when startTime is not empty, giving for example "医生:<name> 09:00-10:00".
     */
    fun buildDescription(): String {
        val builder = StringBuilder()
        builder.append((if (getSlotBean().empStaff == "ADV") "顾问:" else "医生:") + (getSlotBean().empName ?: ""))
        if (!TextUtils.isEmpty(getSlotBean().startTime)) {
            builder.append(" ${getSlotBean().startTime}-${getSlotBean().endTime ?: ""}")
        }
        return builder.toString()
    }

    fun getKeyword(): String {
        return keyword.value
    }

    fun getSelectedSlotTimes(): List<CloudSlotTimeBean> {
        return slotTimes.filter { it.selected }
    }

    fun getSlotBean(): CloudSlotBean {
        return slotBean.value
    }

    fun getSlotTimes(): SnapshotStateList<CloudSlotTimeBean> {
        return slotTimes
    }

    fun initData(data: CloudSlotBean?) {
        // An empty organisation id, name or date counts as absent and falls back to the default.
        val orgId = data?.orgId?.takeIf { it.isNotEmpty() } ?: earId
        val orgName = data?.orgName?.takeIf { it.isNotEmpty() } ?: earName
        setSlotBean(
            CloudSlotBean(
                orgId = orgId,
                customerId = data?.customerId,
                orgName = orgName,
                empStaff = data?.empStaff ?: "DOC",
                empId = data?.empId,
                empName = data?.empName,
                appointDate = data?.appointDate?.takeIf { it.isNotEmpty() } ?: DateUtils.today(),
                startTime = data?.startTime ?: "",
                endTime = data?.endTime ?: "",
                departmentId = data?.departmentId,
                departmentName = data?.departmentName,
                roomId = data?.roomId,
                roomName = data?.roomName
            )
        )
        // 同时保存用户可能选择的原始时间段作为后续自动勾选的限制

        startTimeFilter =
            DateFormatUtil.formatDate(getSlotBean().startTime).takeIf { it.isNotEmpty() }
        // The keyword starts as the employee name, so the first employee search is narrowed to
        // that name.
        endTimeFilter = DateFormatUtil.formatDate(getSlotBean().endTime).takeIf { it.isNotEmpty() }
        setKeyword(getSlotBean().empName ?: "")
        // Employee loading runs in viewModelScope after the bean and the filter are set, because
        // loadEmpList and loadTimeSlots read them.
        this.viewModelScope.launch {
            loadEmpList(true)
        }
    }

    /**
     * One page of up to 999 employees is requested. A failed request gives an empty list. With
     * init set, an existing employee is kept and the first result is used only when none is set.
     * Without init, the first result always replaces the employee.
     */
    suspend fun loadEmpList(init: Boolean = false) {
        val body = HashMap<String, Any>()
        // 构建 reqData
        val reqData = HashMap<String, Any>().apply {
            put("page", 1)
            put("pageSize", 999)
            put(
                "h_OrganizeId",
                getSlotBean().orgId ?: earId
            )
            put("emp_ifmct", true)
            put("emp_status", "CFM")
            put("organizeIssued", true)
            put("emp_staff", getSlotBean().empStaff ?: "")
            put("keyWords", getKeyword())
            put("sourceMoudle", 1)
        }
        body["reqData"] = reqData
        val resData = repository.getEmployeeList(body).getOrNull()
        // 更新员工列表
        setEmployeeList(resData?.pageData ?: emptyList())
        if (init) {
            // An empty list on init returns before any slot load, so slotTimes keeps its earlier
            // contents.
            if (getEmployeeList().isEmpty()) return
            if (EmptyUtils.isEmpty(getSlotBean().empId)) {
                setSlotBean(
                    getSlotBean().copy(
                        empId = getEmployeeList()[0].hId,
                        empName = getEmployeeList()[0].empName
                    )
                )
            }
            loadTimeSlots()
        } else {
            // Outside init, an empty result clears the employee, the times and the slots together,
            // so no slots stay visible for an employee who is no longer listed.
            if (getEmployeeList().isEmpty()) {
                setSlotBean(
                    getSlotBean()
                        .copy(empId = null, empName = null, startTime = null, endTime = null)
                )
                slotTimes.clear()
                return
            }
            setSlotBean(
                getSlotBean().copy(
                    empId = getEmployeeList()[0].hId,
                    empName = getEmployeeList()[0].empName
                )
            )
            loadTimeSlots()
        }
    }

}
