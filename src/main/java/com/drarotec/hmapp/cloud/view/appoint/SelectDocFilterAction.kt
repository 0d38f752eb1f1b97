/*
 * A callback with no arguments that sets the employee filter to the "doc" key. When invoked, it
 * makes the filter visible, writes "doc" to the string state, and stores a new CloudRoleBean with
 * code "DOC" in the role state. It then replaces the employee list.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

private class SelectDocFilterAction(
    private val model: CloudAppointViewModel,
    private val visibleState: MutableState<Boolean>,
    private val stringState: MutableState<String>,
    private val roleState: MutableState<CloudRoleBean>,
    private val employeesState: MutableState<List<CloudEmployeeBean>>
) : () -> Unit {
    override fun invoke() {
        CloudAppointActivity.setFilterVisibleFromState(visibleState, true)
        CloudAppointActivity.setStringFromState(stringState, "doc")
        CloudAppointActivity.setRoleFromState(roleState, CloudRoleBean(desc = "医生", code = "DOC"))
        // The list comes from getEmpcode2Employees, while the adv filter takes its list from
        // getEmpcode1Employees.
        CloudAppointActivity.setEmployees2FromState(employeesState, model.getEmpcode2Employees())
    }
}
