/*
 * Confirm handler for the employee picker: it passes false for showTypePick to setTypeVisible,
 * then writes only the first selected employee into field title, with empName as the label and hId
 * as the value. An empty list passes null for both.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

private class CloudAddAppointActivityEmployeePicker1(private val title: String, private val vm: CloudAddAppointViewModel, private val showTypePick: MutableState<Boolean>) : (MutableList<CloudEmployeeBean>) -> Unit {
    override fun invoke(it: MutableList<CloudEmployeeBean>) {
        setTypeVisible(showTypePick,false)
        val firstOrNull = it.firstOrNull()
        vm.applyFieldChange(title = title, label = firstOrNull?.empName, value = firstOrNull?.hId)
    }
}
