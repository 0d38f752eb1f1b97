/*
 * Handles the slot picker's result. When it returns RESULT_OK with data, the chosen organization,
 * employee, date, start and end time, department and room are written into the view model one
 * field at a time, with the name as value and the id as second value. A change of date or end time
 * also starts a reload of the customer's recent records in the given scope. The isTodayQueue form
 * entry is enabled only when the chosen date equals today. If the picker also returns a slot list
 * as JSON, that list replaces the time-slot part of the bean.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.google.gson.Gson
import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointTimeSlotBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotTimeBean
import com.drarotec.hmapp.cloud.bean.appoint.TimeSlotByEmpUse
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.DateUtils

class PickerLauncherResultAction(
    private val model: CloudAddAppointViewModel,
    private val scope: CoroutineScope
): (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled picker, or a result that has no Intent, leaves the model untouched.
            val data = result.data ?: return

            val selectedData: CloudSlotBean? =
                data.getParcelableExtra("selectAppointData")

            model.applyFieldChange(
                field = "h_OrganizeId",
                value = selectedData?.orgName,
                secondValue = selectedData?.orgId
            )

            model.applyFieldChange(
                field = "ctf_emp",
                value = selectedData?.empName,
                secondValue = selectedData?.empId
            )


            // This check comes before the date and end-time writes below, so it compares against
            // the bean as it stood when the result arrived. With a null selection and empty bean
            // fields, both sides are null and no reload starts.
            if (selectedData?.appointDate != model.bean?.ctfFucdate || selectedData?.endTime != model.bean?.ctfMsgtime2) {
                scope.launch {
                    model.loadLatelyCustomerRecords(model.bean?.ctfCtmId)
                }
            }

            model.applyFieldChange(
                field = "ctf_fuc_date",
                value = selectedData?.appointDate
            )

            model.applyFieldChange(
                field = "ctf_fuctime",
                value = selectedData?.startTime
            )

            model.applyFieldChange(
                field = "ctf_msgtime2",
                value = selectedData?.endTime
            )

            // A null date, or any date other than DateUtils.today(), disables the isTodayQueue
            // entry.
            model.setFormList(
                model.applyEnabledToCodes(
                    specialCodes = setOf("isTodayQueue"),
                    enabled = selectedData?.appointDate == DateUtils.today()
                )
            )

            model.applyFieldChange(
                field = "ctf_fucdepartment_id",
                value = selectedData?.departmentName,
                secondValue = selectedData?.departmentId
            )

            model.applyFieldChange(
                field = "ctf_fucemerRoomId",
                value = selectedData?.roomName,
                secondValue = selectedData?.roomId
            )

            data.getStringExtra("selectedSlots")?.let { json ->
                if (json.isNotEmpty()) {
                    // fromJson yields null for the literal JSON null, and that falls back to an
                    // empty slot list. A missing or empty extra skips this whole block.
                    val slots = Gson().fromJson<List<CloudSlotTimeBean>>(
                        json, SlotTimeListToken().type
                    ) ?: emptyList()

                    // If there is no bean, there is nothing to copy and model.bean stays null.
                    model.bean = model.bean?.copy(
                        timeSlotByEmpUse = TimeSlotByEmpUse(
                            hOrganizeId = selectedData?.orgId,
                            timeSlot = slots.map {
                                // A slot with startTime 09:00 and endTime 09:30 becomes the
                                // timeSlot string 09:00-09:30.
                                CloudAppointTimeSlotBean(
                                    timeSlot = "${it.startTime}-${it.endTime}",
                                    timeSlotCount = it.timeSlotCount,
                                    enableMark = it.canAppoint
                                )
                            }
                        )
                    )
                }
            }
        }
    }
}
