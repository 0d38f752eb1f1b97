/*
 * Drives an appointment time picker that has no preset slots, keeping the appointment draft
 * (slotBean), the employee list and the generated time slots as Compose state. initData seeds the
 * draft and a one-shot start/end filter, then loadEmpList(true) picks an employee and calls
 * loadTimeSlots. loadTimeSlots rebuilds the slots from 06:00 to 24:00, marks each one bookable or
 * not from the employee's schedule through applySchedule, and then applies the filter. Taps go
 * through toggleSlot, which keeps the selection a contiguous run and refuses extensions that cross
 * an unbookable slot; updateSlotRange copies the run's first start and last end into slotBean. The
 * other suspend methods fetch organisations, departments and rooms for pickers.
 */
package com.drarotec.hmapp.cloud.viewmodel.appoint

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotTimeBean
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch
import unnamed.DateFormatUtil
import unnamed.DateUtils
import unnamed.AppConfigManager
import unnamed.LogUtil
import unnamed.StringUtils

/**
 * The repository defaults to a new AppointRepository, and every network call in this class goes
 * through it.
 */
class CloudNoSlotAppointViewModel(
    private val repository: AppointRepository = AppointRepository()
) : BaseViewModel() {
    /**
     * Every change to slotBean assigns a copy, so observers of this state see a new value; it
     * carries the org, employee, date and chosen start and end times.
     */
    var slotBean: CloudSlotBean by mutableStateOf(CloudSlotBean())

    var empList: List<CloudEmployeeBean> by mutableStateOf(emptyList())
    val timeSlots: SnapshotStateList<CloudSlotTimeBean> = mutableStateListOf()
    /**
     * These two filters are plain fields, not Compose state. initData sets them, and the next
     * selectBySearchRange reads them and resets them to null, so they take effect at most once.
     */
    var startTimeFilter: String? = null
    var endTimeFilter: String? = null
    var keyWords: String by mutableStateOf("")
    /**
     * These two values bound the slot grid that buildTimeSlots generates.
     */
    private val defaultStartTime = "06:00"
    private val defaultEndTime = "24:00"

    //选中 start..end 范围内的时段，其余取消选中
    private fun setSelectionRange(start: Int, end: Int, selected: Boolean = true) {
        // Only items whose flag changes are replaced with a copy. For example, start=2 and end=4
        // on six slots selects indices 2, 3 and 4 and deselects the rest. With selected=false,
        // every slot ends up deselected whatever the range.
        timeSlots.forEachIndexed { index, item ->
            val shouldBeSelected = selected && index in start..end
            if (item.selected != shouldBeSelected) {
                timeSlots[index] = item.copy(selected = shouldBeSelected)
            }
        }
    }

    //时间搜索,选择
    private fun selectBySearchRange() {
        // The filters are read and cleared before any check, so even an early return uses them up.
        val start = startTimeFilter
        val end = endTimeFilter
        startTimeFilter = null
        endTimeFilter = null
        if (start.isNullOrEmpty() || end.isNullOrEmpty()) {
            return
        }

        // The comparison is lexical on the strings, which orders equal-width "HH:mm" values
        // correctly, e.g. "09:30" >= "09:00". Slots from buildTimeSlots always have both times
        // set.
        val ableIndex = timeSlots.indices.filter { idx ->
            timeSlots[idx].canAppoint &&
                    timeSlots[idx].startTime!! >= start &&
                    timeSlots[idx].endTime!! <= end
        }
        // ableIndex can skip unbookable slots in the middle, so the whole span first..last is
        // checked. For example, bookable 09:00-09:30 and 10:00-10:30 around an unbookable
        // 09:30-10:00 is rejected.
        if (ableIndex.isEmpty() || hasUnbookableSlot(ableIndex.first(), ableIndex.last())) {
            LogUtil.show("原时间段暂不可约，请重新选择")
            return
        }
        setSelectionRange(ableIndex.first(), ableIndex.last())
        updateSlotRange()
    }

    //区间内是否存在不可约时段
    private fun hasUnbookableSlot(start: Int, end: Int): Boolean {
        // Indices outside the list are ignored through getOrNull and never count as unbookable.
        for (index in start..end) {
            if (timeSlots.getOrNull(index)?.canAppoint == false) {
                return true
            }
        }
        return false
    }

    /***************************************************************************************************************************/
    //数据切换
    /***************************************************************************************************************************/
    suspend fun loadEmpList(init: Boolean = false) {
        // The request asks for a single page of up to 999 confirmed employees of the draft's org
        // and staff type, narrowed by keyWords.
        val httpRequestContract = HashMap<String, Any>().apply {
            put("reqData", HashMap<String, Any>().apply {
                put("page", 1)
                put("pageSize", 999)
                put("h_OrganizeId", slotBean.orgId.orEmpty())
                put("keyWords", keyWords)
                put("emp_status", "CFM")
                put("emp_staff", slotBean.empStaff.orEmpty())
                put("emp_ifmct", true)
                put("organizeIssued", true)
            })
        }
        // A failed request or missing page data both give an empty list.
        empList = repository.getEmployeeList(httpRequestContract).getOrNull()?.pageData.orEmpty()
        // On the initial load, an employee already set in the draft is kept, and otherwise the
        // first result is used. An empty list leaves the slots untouched.
        if (init) {
            if (empList.isEmpty()) return
            if (StringUtils.isEmpty(slotBean.empId)) {
                slotBean = slotBean.copy(
                    empId = empList.first().hId,
                    empName = empList.first().empName
                )
            }
            loadTimeSlots()
            return
        }
        // On a later search, no results clears the employee, the times and the slot list.
        if (empList.isEmpty()) {
            slotBean = slotBean.copy(empId = null, empName = null, startTime = null, endTime = null)
            timeSlots.clear()
            return
        }
        // Otherwise the first result always becomes the employee, even if the current one is still
        // in the list.
        slotBean = slotBean.copy(
            empId = empList.first().hId,
            empName = empList.first().empName
        )
        loadTimeSlots()
    }

    /**
     * The order matters here. selectBySearchRange only picks slots marked canAppoint, so
     * applySchedule must run before it, and the slots must be rebuilt before either.
     */
    private suspend fun loadTimeSlots() {
        timeSlots.clear()

        //加载的时候,置空开始和结束值
        slotBean = slotBean.copy(startTime = null, endTime = null)

        timeSlots.addAll(buildTimeSlots())
        applySchedule()
        selectBySearchRange()
    }

    /**
     * An index outside empList is ignored. The loading flag wraps the reload.
     */
    suspend fun selectEmp(index: Int) {
        empList.getOrNull(index)?.let { emp ->
            slotBean = slotBean.copy(empId = emp.hId, empName = emp.empName)
            loading = true
            loadTimeSlots()
            loading = false
        }
    }

    /**
     * Every slot is marked unbookable (canAppoint=false), and the selected flags are left as they
     * are.
     */
    fun clearSelection() {
        timeSlots.forEachIndexed { index, item ->
            timeSlots[index] = item.copy(canAppoint = false)
        }
    }

    /**
     * Turns "HH:mm" into a comparable integer, e.g. "08:30" becomes 830. Null or non-numeric input
     * gives 0.
     */
    private fun parseTimeDigits(time: String?): Int {
        return time?.replace(":", "")?.toIntOrNull() ?: 0
    }

    /**
     * Returns minutes since midnight, e.g. "24:00" gives 1440. A missing hour or minute part
     * counts as 0.
     */
    private fun timeToMinutes(time: String): Int {
        val value = time.split(":")
        return (value.getOrNull(0)?.toIntOrNull() ?: 0) * 60 + (value.getOrNull(1)?.toIntOrNull() ?: 0)
    }

    /***************************************************************************************************************************/
    //根据排班设置每个时段是否可约：未排班、全天休息或日期早于今天则全部不可约，否则只有上午或下午班次内的时段可约
    /***************************************************************************************************************************/
    private suspend fun applySchedule() {
        val httpRequestContract = HashMap<String, Any>().apply {
            // The date falls back to today, and the staff type is sent in lower case, defaulting
            // to "doc".
            put("dateTime", (slotBean.appointDate ?: DateUtils.today())!!)
            put("fucObjH_Id", slotBean.empId.orEmpty())
            put("fucType", (slotBean.empStaff ?: "DOC").lowercase())
            put("h_OrganizeId", slotBean.orgId.orEmpty())
        }
        val response = repository.getCtmfucHListWithSum(httpRequestContract)
        // A load started since, for another date or employee, owns the slots.
        if ((slotBean.appointDate ?: DateUtils.today()) != httpRequestContract["dateTime"] || slotBean.empId.orEmpty() != httpRequestContract["fucObjH_Id"]) return
        // If the schedule request fails, every slot is marked unbookable and this returns early.
        val result = response.getOrNull() ?: run {
            clearSelection()
            return
        }
        // Only the first entry of dataList is used, and it must have isShif set to true.
        val shiftSet = result.dataList?.firstOrNull()?.empShiftSet?.takeIf { it.isShif == true } ?: run {
            clearSelection()
            return
        }
        if (shiftSet.isRestAllDay == true) {
            clearSelection()
            return
        }
        // Only the date part before the first space of fucObjDate is compared with today.
        val today = shiftSet.fucObjDate.orEmpty().split(" ")[0]
        if (isBeforeToday(today)) {
            clearSelection()
            return
        }
        // For example, a morning of 08:30-12:00 becomes 830..1200, so slot 11:30-12:00
        // (1130..1200) is bookable and 12:00-12:30 is not. A missing pair parses to 0..0 and
        // admits no slot.
        val morningStart = parseTimeDigits(shiftSet.essStartTimeMorning)
        val morningEnd = parseTimeDigits(shiftSet.essEndTimeMorning)
        val afternoonStart = parseTimeDigits(shiftSet.essStartTimeAfternoon)
        val afternoonEnd = parseTimeDigits(shiftSet.essEndTimeAfternoon)
        timeSlots.forEachIndexed { index, item ->
            val start = parseTimeDigits(item.startTime)
            val end = parseTimeDigits(item.endTime)
            val canAppoint = (start >= morningStart && end <= morningEnd) ||
                    (start >= afternoonStart && end <= afternoonEnd)
            if (item.canAppoint != canAppoint)
                timeSlots[index] = item.copy(canAppoint = canAppoint)
        }
    }

    //切换日期
    suspend fun changeDate(newDate: String) {
        // Changing the date rebuilds the slots for the same employee.
        slotBean = slotBean.copy(appointDate = newDate)
        loadTimeSlots()
    }


    /******************************************************************************************************/
    //时间点击，修改选中坐标和状态
    /******************************************************************************************************/
    fun toggleSlot(index: Int) {
        // An index outside the slot list does nothing.
        if (index !in timeSlots.indices) return
        // 不可约时间点直接拦截，不做任何状态变更
        if (!timeSlots[index].canAppoint) {
            LogUtil.show("该时段不可预约！")
            return
        }
        // 查找当前已选中的所有时间段
        val selected = timeSlots.indices.filter { timeSlots[it].selected }
        // 无已选中时间，直接选中当前点击时间
        if (selected.isEmpty()) {
            setSelectionRange(index, index)
            updateSlotRange()
            return
        }
        // 单个已选中时间：支持取消/扩展选择
        if (selected.first() == selected.last()) {
            val current = selected.first()
            // 点击当前已选中时间，直接取消选择
            if (current == index) {
                setSelectionRange(index, index, selected = false)
                updateSlotRange()
                return
            }
            // 点击其他时间，连续选择（需校验中间无不可约时间）
            val start = minOf(current, index)
            val end = maxOf(current, index)
            if (hasUnbookableSlot(start, end)) {
                LogUtil.show("该区间存在不可预约时段！")
            } else {
                setSelectionRange(start, end)
            }
            // updateSlotRange runs even when an extension is refused, so slotBean still reflects
            // the unchanged selection.
            updateSlotRange()
            return
        }
        // 多选时间：点击已选范围左侧→扩展起始时间
        if (index < selected.first()) {
            if (hasUnbookableSlot(index, selected.first())) {
                LogUtil.show("该区间存在不可预约时段")
            } else {
                setSelectionRange(index, selected.last())
            }
            updateSlotRange()
            return
        }
        // 多选时间：点击已选范围右侧→扩展结束时间
        if (index > selected.last()) {
            if (hasUnbookableSlot(selected.last(), index)) {
                LogUtil.show("该区间存在不可预约时段！")
            } else {
                setSelectionRange(selected.first(), index)
            }
            updateSlotRange()
            return
        }
        // 多选时间：点击已选范围中间→分割选择范围
        if (index == selected.first()) {
            // 点击起始时间，从下一个时间开始重新选择
            setSelectionRange(index + 1, selected.last())
        } else {
            // 点击中间时间，从起始→当前前一个时间选择
            setSelectionRange(selected.first(), index - 1)
        }
        // This point is reached only for a click inside the selected run. With 3..6 selected,
        // clicking 3 leaves 4..6, clicking 5 leaves 3..4, and clicking 6 leaves 3..5.
        updateSlotRange()
    }

    /***************************************************************************************************************************/
    //根据选中列表设置开始和结束时间
    /***************************************************************************************************************************/
    private fun updateSlotRange() {
        // Selected items come in list order, so the first holds the earliest start and the last
        // the latest end. An empty selection stores "" rather than null, which buildTitle treats
        // as no time.
        val selectedItems = timeSlots.filter { it.selected }
        slotBean = if (selectedItems.isNotEmpty()) {
            slotBean.copy(
                startTime = selectedItems.first().startTime,
                endTime = selectedItems.last().endTime
            )
        } else {
            slotBean.copy(startTime = "", endTime = "")
        }
    }

    @SuppressLint("DefaultLocale")
    private fun formatMinute(minute: Int): String {
        // 1440 minutes formats as "24:00", not "00:00", which gives the day's final slot end.
        val hour = minute / 60
        val min = minute % 60
        return String.format("%02d:%02d", hour, min)
    }

    // 根据开始和结束时间生成时间段列表
    fun buildTimeSlots(): List<CloudSlotTimeBean> {
        // Slots are built from 06:00 up to and including 24:00 in steps of the configured
        // minutes, falling back to 30 when the setting is missing or not positive. With 30, the
        // time points are 360..1440 (37 values), giving 36 slots from 06:00-06:30 through
        // 23:30-24:00.
        val interval = AppConfigManager.getInstance().getSystemFucConfig()?.reservationPerTime?.takeIf { it > 0 } ?: 30
        val startMinute = timeToMinutes(defaultStartTime)
        val endMinute = timeToMinutes(defaultEndTime)
        val items = mutableListOf<Int>()
        var time = startMinute
        // Points are added while they stay within 24:00. With a 50-minute setting, the last point
        // is 1410, so the final slot ends at 23:30.
        while (time <= endMinute) {
            items.add(time)
            time += interval
        }
        return mutableListOf<CloudSlotTimeBean>().apply {
            items.forEachIndexed { index, minute ->
                if (index == items.lastIndex) return@forEachIndexed
                add(
                    CloudSlotTimeBean(
                        appointDate = slotBean.appointDate,
                        startTime = formatMinute(minute),
                        endTime = formatMinute(items[index + 1]),
                        timeSlot = formatMinute(minute) + "-" + formatMinute(items[index + 1]),
                        canAppoint = true,
                    )
                )
            }
        }
    }

    suspend fun getDocRoom(): List<CloudItemBean> {
        val httpRequestContract = hashMapOf<String, Any>(
            "ReqData.OrgnizeId" to (slotBean.orgId ?: earId),
        )
        loading = true
        val res = repository.getDocRoom(httpRequestContract)
        loading = false
        // A failed request returns an empty list.
        return res.getOrNull().orEmpty()
    }

    suspend fun getEarData(): List<CloudOrgBean> {
        val httpRequestContract = HashMap<String, Any>().apply {
            put("ReqData.QueryByAuth", true) //按用户权限查询
            put("ReqData.OnlyEffective", true)//是否只查询有效
        }
        // A failed request returns an empty list.
        return repository.getOrgList(httpRequestContract).getOrNull().orEmpty()
    }

    suspend fun getKSList(): List<CloudItemBean> {
        val httpRequestContract =
            HashMap<String, Any>().apply {
                put("ReqData.OnlyIsCtmfuch", true)
            }
        loading = true
        val res = repository.getSelectDept(httpRequestContract)
        loading = false
        // A failed request returns an empty list.
        return res.getOrNull().orEmpty()
    }

    fun buildTitle(): String {
        return buildString {
            // The "ADV" staff type gets the advisor label, and any other type gets the doctor
            // label. The time range is appended only when a start time is set.
            append(if (slotBean.empStaff == "ADV") "顾问:" else "医生:")
            append(slotBean.empName.orEmpty())
            if (!TextUtils.isEmpty(slotBean.startTime)) {
                append(" ${slotBean.startTime}-${slotBean.endTime.orEmpty()}")
            }
        }
    }

    //获取所有选中时段数据
    fun getSelectedSlots(): List<CloudSlotTimeBean> {
        return timeSlots.filter { it.selected }
    }

    fun initData(slotData: CloudSlotBean?) {
        // Empty strings for org, org name and date count as absent and fall back to earId, earName
        // and today. Null start and end times become "".
        val orgId = slotData?.orgId?.ifEmpty { null } ?: earId
        val orgName = slotData?.orgName?.ifEmpty { null } ?: earName
        val customerId = slotData?.customerId
        val empStaff = slotData?.empStaff ?: "DOC"
        val empId = slotData?.empId
        val empName = slotData?.empName
        val appointDate = slotData?.appointDate?.ifEmpty { null } ?: DateUtils.today()
        val startTime = slotData?.startTime ?: ""
        val endTime = slotData?.endTime ?: ""
        val departmentId = slotData?.departmentId
        val departmentName = slotData?.departmentName
        val roomId = slotData?.roomId
        val roomName = slotData?.roomName
        slotBean = CloudSlotBean(
            orgId, customerId, orgName, empStaff, empId, empName, appointDate,
            startTime, endTime, departmentId, departmentName,
            roomId, roomName
        )
        val start = DateFormatUtil.formatTime(slotBean.startTime)
        val end = DateFormatUtil.formatTime(slotBean.endTime)
        // A filter is set only when formatting gives a non-empty time.
        startTimeFilter = if (start.isEmpty()) null else start
        endTimeFilter = if (end.isEmpty()) null else end
        // The employee query is narrowed to the preset employee's name, or left blank when none is
        // set.
        keyWords = slotBean.empName.orEmpty()
        // The load runs in viewModelScope and initData returns without waiting for it.
        viewModelScope.launch {
            loadEmpList(true)
        }
    }

    private fun isBeforeToday(dateStr: String): Boolean {
        // The date is compared with local midnight today, so today itself is not before today. A
        // date that does not parse counts as not past, so the schedule is still applied.
        return try {
            // 1. 定义日期格式（和目标日期格式一致）
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // 2. 解析目标日期
            val targetDate = sdf.parse(dateStr) ?: return false
            // 3. 获取当前日期（去掉时分秒，只比较年月日）
            val todayCalendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)   // 清零时
                set(Calendar.MINUTE, 0)        // 清零分
                set(Calendar.SECOND, 0)        // 清零秒
                set(Calendar.MILLISECOND, 0)   // 清零毫秒
            }
            val todayDate = todayCalendar.time
            // 4. 比较：目标日期 < 今天 → true
            targetDate.before(todayDate)
        } catch (e: ParseException) {
            false
        }
    }
}
