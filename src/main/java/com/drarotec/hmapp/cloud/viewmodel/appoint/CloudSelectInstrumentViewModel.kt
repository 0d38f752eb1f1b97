/*
 * Lets the user pick instruments for an appointment and gives each one a time range that fits the
 * chosen day and time window. The tool list comes from fetchPage, and the earlier selection comes
 * from loadSelection. Both call applySelectedInstruments, so the saved instruments are rebuilt
 * once, after both have arrived, in whichever order they come. When applyDefaultSlotTime is called
 * for a tool with no time yet, it fetches that tool's slots and checks them against the chosen
 * window. It then writes a merged slot into both tools and appointTools. convertData2Params turns
 * appointTools back into request beans.
 */
package com.drarotec.hmapp.cloud.viewmodel.appoint

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.appoint.AppointInstrumentBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointTimeSlotBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointToolBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotTimeBean
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail
import com.drarotec.hmapp.cloud.repository.AppointRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseListViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.DateFormatUtil
import unnamed.LogUtil

class CloudSelectInstrumentViewModel(
    private val repository: AppointRepository = AppointRepository()
) : BaseListViewModel<CloudAppointToolBean>() {

    /**
     * Sent with both the tool-list request and the slot request.
     */
    var organizeId by mutableStateOf("")

    var keyword by mutableStateOf("")

    var appointTools by mutableStateOf<List<CloudAppointToolBean>>(emptyList())

    var projectDetails by mutableStateOf<List<ItemDetail>>(emptyList())

    var day by mutableStateOf("")
        private set

    private var startTime by mutableStateOf("")

    private var endTime by mutableStateOf("")

    var tools by mutableStateOf<List<CloudAppointToolBean>>(emptyList())
        private set

    /**
     * Keyed by tool hId, so a new slot lookup for a tool cancels the earlier one still running.
     */
    private val pendingJobs = HashMap<String, Job>()
    /**
     * Held until tools is loaded; cleared once entriesBuilt turns true.
     */
    private var pendingInstruments: List<AppointInstrumentBean> = emptyList()
    private var entriesBuilt = false

    override suspend fun fetchPage(page: Int): Result<Pair<List<CloudAppointToolBean>, Boolean>> {
        // The page argument is not used: it always asks for page 1 with 999 rows and reports no
        // further page, so the list loads in one request.
        val reqMap = hashMapOf<String, Any>(
            "page" to 1,
            "pageSize" to 999,
            "organizeId" to organizeId,
            "isEnable" to "Y",
            "isForFunc" to true
        )
        val response = repository.getPageListAsyncTools(reqMap)
        if (response.isFailure) {
            return Result.failure(response.exceptionOrNull()!!)
        }
        val hmcBasePageRes = response.getOrNull()
        val list = hmcBasePageRes?.pageData ?: emptyList()
        // tools must be set before applySelectedInstruments, which does nothing while tools is
        // empty.
        tools = list
        applySelectedInstruments()
        return Result.success(Pair(list, false))
    }

    fun applyDefaultSlotTime(item: CloudAppointToolBean) {
        val logTag = item.hId ?: return
        if (item.slotTime == null) {
            if (isSelectionComplete()) {
                // Cancels the earlier job for this tool, so an older response cannot overwrite a
                // newer one.
                pendingJobs.remove(logTag)?.cancel()
                val cloudAppointToolBean = viewModelScope.launch {
                    val slots = fetchSlots(logTag)
                    // The tool may have been removed from appointTools while the request ran; then
                    // the result is dropped.
                    if (appointTools.none { it.hId == logTag }) {
                        return@launch
                    }
                    // Slots overlapping the selected time range
                    val cloudSlotTimeBeanList = slots.filter { slot: CloudSlotTimeBean ->
                        val slotEndTime = slot.endTime ?: ""
                        val selectionStartTime = startTime
                        val slotStartTime = slot.startTime ?: ""
                        val selectionEndTime = endTime
                        // Compares "HH:mm" strings, so a slot is kept only if it truly overlaps.
                        // For a 09:00–10:30 window, 08:30–09:00 and 10:30–11:00 are left out, and
                        // 09:00–09:30 through 10:00–10:30 are kept.
                        slotEndTime > selectionStartTime && slotStartTime < selectionEndTime
                    }
                    if (cloudSlotTimeBeanList.isNotEmpty()) {
                        // Every overlapping slot must be bookable; one full or disabled slot fails
                        // the whole range.
                        val canAppoint = cloudSlotTimeBeanList.all { it.canAppoint }
                        if (!canAppoint) {
                            LogUtil.show("仪器预约存在号源为0的区间，请重新选择")
                            return@launch
                        }
                        val contiguous = checkSlotsContiguous(cloudSlotTimeBeanList)
                        if (contiguous) {
                            // Safe to call first() and last() here because the list is not empty
                            // and keeps the start-time order from fetchSlots.
                            val cloudSlotTimeBean = cloudSlotTimeBeanList.buildMergedSlot()
                            applySlotTime(logTag, cloudSlotTimeBean)
                            return@launch
                        }
                    }
                    // Reached when no slot overlaps the window or the kept slots have gaps; the
                    // tool keeps a null slotTime.
                    LogUtil.show("仪器预约存在号源为0的区间，请重新选择")
                }
                pendingJobs[logTag] = cloudAppointToolBean
            }
        }
    }

    // Restores the previously selected instruments once the tool list is loaded
    private fun applySelectedInstruments() {
        // Runs at most once, and only after loadSelection has supplied instruments and fetchPage
        // has supplied tools.
        if (!this.entriesBuilt && this.pendingInstruments.isNotEmpty() && this.tools.isNotEmpty()) {
            val resultList = mutableListOf<CloudAppointToolBean>()
            for (it in this.pendingInstruments) {
                val ctfInstrumentId = it.ctfInstrumentId
                // Saved instruments whose id is not in the loaded tools are dropped.
                val matchedTool = this.tools.firstOrNull { cloudAppointToolBean ->
                    cloudAppointToolBean.hId == ctfInstrumentId
                }
                val toolToAppend = matchedTool?.let { cloudAppointToolBean ->
                    val ctfInstrumentPduId = it.ctfInstrumentPduId
                    var associationProject: ItemDetail? = null
                    if (!ctfInstrumentPduId.isNullOrEmpty()) {
                        associationProject = ItemDetail(
                            it.ctfInstrumentPduId,
                            it.ctfInstrumentPduName
                        )
                    }
                    val itemDetail = associationProject
                    // Changes the tool object taken from tools in place, so appointTools and tools
                    // share these instances.
                    cloudAppointToolBean.associationProject = itemDetail
                    // Rebuilds the slot from the saved start (ctfFuctime) and end (ctfMsgtime2)
                    // values, so later applySlotTime calls skip this tool.
                    cloudAppointToolBean.slotTime = CloudSlotTimeBean(
                        DateFormatUtil.formatDate(it.ctfFuctime),
                        DateFormatUtil.formatTime(it.ctfFuctime),
                        DateFormatUtil.formatTime(it.ctfMsgtime2),
                        timeSlotList = it.getTimeSlotByEmpResDtos
                    )
                    cloudAppointToolBean
                }
                if (toolToAppend != null) {
                    resultList.add(toolToAppend)
                }
            }
            this.appointTools = resultList
            this.entriesBuilt = true
            this.pendingInstruments = emptyList()
        }
    }

    private suspend fun fetchSlots(empHId: String): List<CloudSlotTimeBean> {
        val params = hashMapOf<String, Any>(
            "H_OrganizeId" to organizeId,
            "empH_Id" to empHId,
            "day" to day
        )
        val response = repository.getTimeSlotByEmp(params)
        // A failed request gives an empty list, which applyDefaultSlotTime treats as no
        // overlapping slot.
        val list = response.getOrNull()
        val orEmpty = list ?: emptyList()
        return orEmpty.map {
            // Splits "start-end" on "-"; a missing part becomes an empty string.
            val split = (it.timeSlot ?: "").split("-")
            CloudSlotTimeBean(
                day,
                split.firstOrNull() ?: "",
                split.getOrNull(1) ?: "",
                it.timeSlotCount ?: 0,
                it.timeSlot ?: "",
                (it.timeSlotCount ?: 0) > 0 && it.enableMark == true
            )
        }.sortedWith { o1, o2 ->
            val aStartTime = o1.startTime ?: ""
            compareValues(
                aStartTime,
                o2.startTime ?: ""
            )
        }
    }

    fun filterTools(): List<CloudAppointToolBean> {
        val currentKeyword = keyword
        // An empty keyword returns the full list; otherwise a case-insensitive match on name or
        // code is enough.
        if (currentKeyword.isEmpty()) {
            return tools
        }
        return tools.filter {
            (it.toolName?.contains(currentKeyword, ignoreCase = true) ?: false)
            || (it.toolCode?.contains(currentKeyword, ignoreCase = true) ?: false)
        }
    }

    fun isSelectionComplete(): Boolean {
        return day.isNotEmpty() && startTime.isNotEmpty() && endTime.isNotEmpty()
    }

    fun loadSelection(
        list: List<ItemDetail>,
        selectedInstruments: List<AppointInstrumentBean>,
        organizeId: String?,
        day: String?,
        startTime: String?,
        endTime: String?
    ) {
        this.projectDetails = list

        // A null organizeId falls back to earId2.
        this.organizeId = organizeId ?: earId2

        this.day = day ?: ""

        this.startTime = startTime ?: ""
        this.endTime = endTime ?: ""

        // Only the first selection passed in is kept, so calling this again does not replace
        // instruments already rebuilt.
        if (!this.entriesBuilt && this.pendingInstruments.isEmpty()) {
            this.pendingInstruments = selectedInstruments
        }

        this.applySelectedInstruments()
    }

    // Each slot must end exactly where the next one starts
    private fun checkSlotsContiguous(slots: List<CloudSlotTimeBean>): Boolean {
        // A single slot has no pairs, so it counts as contiguous.
        return slots.zipWithNext().all { (current, next) ->
            current.endTime == next.startTime
        }
    }

    private fun List<CloudSlotTimeBean>.buildMergedSlot(): CloudSlotTimeBean {
        return CloudSlotTimeBean(
            day,
            first().startTime,
            last().endTime,
            timeSlotList = map {
                // Each part becomes a CloudAppointTimeSlotBean with the flags true and false, and
                // keeps its own slot text and count.
                CloudAppointTimeSlotBean(
                    it.timeSlot,
                    it.timeSlotCount,
                    true,
                    false
                )
            }
        )
    }

    private fun applySlotTime(logTag: String, slot: CloudSlotTimeBean) {
        val target = tools.find { it.hId == logTag } ?: return
        // A time already set, whether restored or chosen, is never overwritten by the default.
        if (target.slotTime != null) {
            return
        }
        // copy gives new instances and new lists, so Compose state sees the change in both lists.
        tools = tools.map {
            if (it.hId == logTag) it.copy(slotTime = slot) else it
        }
        this.appointTools = this.appointTools.map {
            if (it.hId == logTag) it.copy(slotTime = slot) else it
        }
    }

    /** True when a chosen tool still has no time; the list then scrolls back to the top. */
    fun caculateDateWeight(): Boolean = appointTools.any { it.slotTime?.startTime.isNullOrEmpty() }

    /** The chosen tools as the appointment's instruments. */
    fun convertData2Params(): List<AppointInstrumentBean> = appointTools.map {
        val slot = it.slotTime
        // Start and end are sent as appointDate and time joined by a space; both are null when the
        // tool has no slot.
        AppointInstrumentBean(
            ctfInstrumentId = it.hId,
            ctfInstrumentName = it.toolName,
            ctfInstrumentPduId = it.associationProject?.itemId,
            ctfInstrumentPduName = it.associationProject?.itemName,
            ctfFuctime = slot?.let { t -> "${t.appointDate} ${t.startTime}" },
            ctfMsgtime2 = slot?.let { t -> "${t.appointDate} ${t.endTime}" },
            getTimeSlotByEmpResDtos = slot?.timeSlotList?.toMutableList(),
        )
    }
}
