/*
 * Click handler for the slot-related form fields. It first mirrors the field's current extra
 * parameter into the screen state. For the organization, employee, date, start-time and end-time
 * keys, it then opens a picker seeded with the appointment as it stands, and the shared launcher's
 * callback receives the picked slot. Any other key only updates the state.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import unnamed.DateUtils
import unnamed.LogUtil

class PickerSlotAction(
    private val model: CloudAddAppointViewModel,
    private val key: String,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val state: MutableState<CloudItemBean?>
) : () -> Unit {
    override fun invoke() {
        // A key with no extra parameter gives a null item, which is still passed to
        // setCrRoomItemAction.
        val value = model.extraParams[key]?.toString()
        val bean = value?.let { CloudItemBean(name = it) }
        CloudAddAppointActivity.setCrRoomItemAction(state, bean)
        when (key) {
            "h_OrganizeId",
            "ctf_emp",
            "ctf_fuc_date",
            "ctf_fuctime",
            "ctf_msgtime2" -> {
                val item = model.visitItem
                // Null and empty codes both stop here, so the bean built below always has a
                // non-empty visit code.
                if (TextUtils.isEmpty(item?.code)) {
                    LogUtil.show("请先选择职员类型")
                    return
                }
                // Unset fields are passed as null, with three exceptions: the date defaults to
                // today, and the employee id and name default to empty strings.
                val cloudOrgEmpBean = CloudSlotBean(
                    orgId = model.bean?.hOrganizeId,
                    orgName = model.bean?.hOrganizeName,
                    empStaff = model.visitItem?.code ?: "DOC",
                    appointDate = model.bean?.ctfFucdate ?: DateUtils.today(),
                    startTime = model.bean?.ctfFuctime,
                    endTime = model.bean?.ctfMsgtime2,
                    departmentId = model.bean?.ctfFucdepartmentId,
                    departmentName = model.bean?.ctfFucdepartmentName,
                    roomId = model.bean?.ctfFucemerRoomId,
                    roomName = model.bean?.ctfFucemerRoomName
                ).let {
                    // "ADV" takes the first employee of the appointment, any other type the second
                    if (model.visitItem?.code == "ADV") {
                        it.copy(
                            empId = model.bean?.ctfEmpcode1Id ?: "",
                            empName = model.bean?.ctfEmpcode1Name ?: "",
                        )
                    } else {
                        it.copy(
                            empId = model.bean?.ctfEmpcode2Id ?: "",
                            empName = model.bean?.ctfEmpcode2Name ?: "",
                        )
                    }
                }

                // Both branches send the same extras. isSlotAppoint() only decides whether the
                // slot-based screen or the slot-free appointment screen opens.
                if (model.isSlotAppoint()) {
                    val intent = Intent(context, CloudSlotAppointActivity::class.java)
                    intent.putExtra("cloudSlotBean", cloudOrgEmpBean)
                    intent.putExtra("appointLimitDay", model.getSelectedCustomerName())
                    launcher.launch(intent)
                } else {
                    val intent = Intent(context, CloudNoSlotAppointActivity::class.java)
                    intent.putExtra("cloudSlotBean", cloudOrgEmpBean)
                    intent.putExtra("appointLimitDay", model.getSelectedCustomerName())
                    launcher.launch(intent)
                }
            }
        }
    }
}
