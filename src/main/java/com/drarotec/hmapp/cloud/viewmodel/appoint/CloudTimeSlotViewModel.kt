/*
 * Holds the state for choosing one contiguous run of appointment time slots for an employee on a
 * single date, kept in Compose snapshot state so the UI sees every change. initSlotEdit sets the
 * employee, organization and date, and stores any start and end times to restore. switchDate, or a
 * direct call to getTimeSlotByEmp, then loads that date's slots from the repository and maps them
 * into selectable beans. toggleSlot grows, trims or clears the selected run and rejects ranges
 * that include unbookable slots. refreshSelection then copies the run's first start time, last end
 * time and slot list into selectedSlot.
 */
package com.drarotec.hmapp.cloud.viewmodel.appoint

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointTimeSlotBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotTimeBean
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.LogUtil

/**
 * 预约时段选择 ViewModel。
 */
class CloudTimeSlotViewModel(
    private val appointRepository: AppointRepository = AppointRepository()
) : BaseViewModel() {

    /**
     * Slots are replaced with copies rather than changed in place, so every change to this list is
     * seen by its observers.
     */
    private val _timeSlots = mutableStateListOf<CloudSlotTimeBean>()
    val timeSlots: SnapshotStateList<CloudSlotTimeBean> = _timeSlots

    private val _selectedSlot = mutableStateOf(CloudSlotTimeBean())
    private val _employeeId = mutableStateOf("")
    private val _appointDate = mutableStateOf("")
    private val _organizeId = mutableStateOf("")

    var selectedSlot: CloudSlotTimeBean
        get() = _selectedSlot.value
        set(value) {
            _selectedSlot.value = value
        }

    var employeeId: String
        get() = _employeeId.value
        set(value) {
            _employeeId.value = value
        }

    var appointDate: String
        get() = _appointDate.value
        set(value) {
            _appointDate.value = value
        }

    var organizeId: String
        get() = _organizeId.value
        set(value) {
            _organizeId.value = value
        }

    // 时段加载完成后应用待处理的起止时间（编辑模式）
    private var pendingStartTime: String? = null
    private var pendingEndTime: String? = null

    /** 加载指定日期的时段列表。 */
    suspend fun getTimeSlotByEmp() {
        // Clearing first hides the old date's slots while the request runs; with no date set, the
        // list simply stays empty.
        timeSlots.clear()
        if (selectedSlot.appointDate.isNullOrEmpty()) return

        val params = hashMapOf<String, Any>(
            "H_OrganizeId" to organizeId,
            "empH_Id" to employeeId,
            "day" to selectedSlot.appointDate!!
        )
        val result = appointRepository.getTimeSlotByEmp(params)
        // If the date changed while the call was suspended, for example through a newer switchDate
        // load, this response is out of date and is dropped. The list is cleared again because
        // another load may have filled it in the meantime.
        if (selectedSlot.appointDate != params["day"]) return
        timeSlots.clear()
        // A failed request is treated the same as a day with no slots.
        val data = result.getOrNull() ?: emptyList()

        timeSlots.addAll(data.map { timeSlot ->
            val parts = (timeSlot.timeSlot ?: "").split("-")
            val timeSlotSpan = timeSlot.timeSlot ?: ""
            val startTime = parts.getOrNull(0) ?: ""
            val endTime = parts.getOrNull(1) ?: ""
            val count = timeSlot.timeSlotCount ?: 0
            // A slot is bookable only when its remaining count is above zero and enableMark is
            // exactly true; a null count counts as zero.
            val canAppoint = count > 0 && timeSlot.enableMark == true
            CloudSlotTimeBean(
                startTime = startTime,
                endTime = endTime,
                timeSlotCount = count,
                timeSlot = timeSlotSpan,
                canAppoint = canAppoint
            )
        })

        applyPendingRange()
    }

    fun switchDate(date: String) {
        appointDate = date
        // The selection is rebuilt from the new date alone, so earlier picks are dropped before
        // the load starts.
        selectedSlot = CloudSlotTimeBean(date)
        viewModelScope.launch { getTimeSlotByEmp() }
    }

    fun toggleSlot(index: Int) {
        if (index !in timeSlots.indices) return
        if (!timeSlots[index].canAppoint) {
            LogUtil.show("该时段不可预约！")
            return
        }

        var start = -1; var end = -1
        // Finds the first and last selected indices; selections stay contiguous, so these two
        // bound the whole run.
        timeSlots.forEachIndexed { i, s -> if (s.selected) { if (start == -1) start = i; end = i } }

        when {
            start == -1 -> selectRange(index, index, true)
            start == end -> {
                when {
                    start == index -> selectRange(index, index, false)
                    else -> {
                        val from = minOf(start, index)
                        val to = maxOf(start, index)
                        if (hasUnavailableSlot(from, to)) {
                            LogUtil.show("该区间存在不可预约时段！")
                        } else {
                            selectRange(from, to, true)
                        }
                    }
                }
            }
            // Example with slots 2 to 4 selected: tapping 1 extends the run to 1..4, tapping 6
            // gives 2..6 if 4 to 6 are all bookable, tapping 2 trims it to 3..4, and tapping 3
            // cuts it back to 2..2.
            index < start -> {
                if (hasUnavailableSlot(index, start)) LogUtil.show("该区间存在不可预约时段")
                else selectRange(index, end, true)
            }
            index > end -> {
                if (hasUnavailableSlot(end, index)) LogUtil.show("该区间存在不可预约时段！")
                else selectRange(start, index, true)
            }
            // The single-slot case is handled above, so the run here has at least two slots and
            // trimming never empties it.
            index == start -> selectRange(index + 1, end, true)
            else -> selectRange(start, index - 1, true)
        }

        refreshSelection()
    }

    /**
     * Checks an inclusive range; indices outside the list are skipped, and a start greater than
     * end checks nothing.
     */
    fun hasUnavailableSlot(start: Int, end: Int): Boolean {
        for (i in start..end) {
            val slot = timeSlots.getOrNull(i)
            if (slot != null && !slot.canAppoint) return true
        }
        return false
    }

    /**
     * Sets every slot's flag: slots inside start..end become selected and all others are cleared,
     * while append false clears them all. Only changed entries are written back.
     */
    fun selectRange(start: Int, end: Int, append: Boolean = true) {
        timeSlots.forEachIndexed { i, slot ->
            val inRange = i in start..end && append
            if (slot.selected != inRange) timeSlots[i] = slot.copy(selected = inRange)
        }
    }

    /**
     * Must run after selectRange so that selectedSlot matches the list; the copy keeps the date
     * and other fields of the current selection.
     */
    fun refreshSelection() {
        val list = timeSlots.filter { it.selected }
        selectedSlot = if (list.isNotEmpty()) {
            selectedSlot.copy(
                startTime = list.first().startTime,
                endTime = list.last().endTime,
                timeSlotList = list.map { CloudAppointTimeSlotBean(timeSlot = it.timeSlot, timeSlotCount = it.timeSlotCount, enableMark = true, isRest = false) }
            )
        } else {
            selectedSlot.copy(startTime = "", endTime = "", timeSlotList = emptyList())
        }
    }

    fun initSlotEdit(
        slot: CloudSlotTimeBean?,
        empId: String?,
        defaultDate: String?,
        orgId: String?
    ) {
        employeeId = empId ?: ""
        // An empty orgId falls back to earId, the same as null.
        organizeId = if (orgId.isNullOrEmpty()) earId else orgId

        if (slot != null) {
            appointDate = slot.appointDate.orEmpty()
            // The saved times can't be applied yet because the list is still empty;
            // applyPendingRange uses them after the next load.
            pendingStartTime = slot.startTime
            pendingEndTime = slot.endTime
            selectedSlot = slot
        } else {
            appointDate = defaultDate.orEmpty()
            selectedSlot = CloudSlotTimeBean(appointDate)
        }
    }

    /**
     * Pending times are cleared before use, so they apply at most once, even when no slot matches.
     * Times are compared as strings, and only the first unbroken run of matches is selected: with
     * matches at 3, 4 and 6, slots 3..4 are selected.
     */
    fun applyPendingRange() {
        val start = pendingStartTime
        val end = pendingEndTime
        pendingStartTime = null
        pendingEndTime = null

        if (start.isNullOrEmpty() || end.isNullOrEmpty()) return

        val matched = timeSlots.indices.filter { i ->
            val slot = timeSlots[i]
            slot.canAppoint && slot.startTime!! >= start && slot.endTime!! <= end
        }
        if (matched.isEmpty()) return

        var last = matched.first()
        while (last + 1 in matched) last++
        selectRange(matched.first(), last, true)
        refreshSelection()
    }
}
