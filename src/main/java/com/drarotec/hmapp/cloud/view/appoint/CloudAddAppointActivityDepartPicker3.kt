/*
 * Selection handler for a list picker: it first passes false for showEmployeePick to
 * setEmployeeVisible, then copies the picked bean's label and value into field title through
 * applyFieldChange.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

private class CloudAddAppointActivityDepartPicker3(private val title: String, private val vm: CloudAddAppointViewModel, private val showEmployeePick: MutableState<Boolean>) : (CloudItemBean) -> Unit {
    override fun invoke(it: CloudItemBean) {
        setEmployeeVisible(showEmployeePick,false)
        vm.applyFieldChange(title = title, label = it.label, value = it.value)
    }
}
