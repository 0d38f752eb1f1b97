/*
 * A callback with no arguments that sets the employee filter to the "assistant" key. When invoked,
 * it makes the filter visible, writes "assistant" to the string state, and stores a CloudRoleBean
 * in the role state. It then replaces the employee list with the view model's assistant employees.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

private class SelectAssistantFilterAction(
    private val model: CloudAppointViewModel,
    private val visibleState: MutableState<Boolean>,
    private val stringState: MutableState<String>,
    private val roleState: MutableState<CloudRoleBean>,
    private val employeesState: MutableState<List<CloudEmployeeBean>>
) : () -> Unit {
    override fun invoke() {
        CloudAppointActivity.setFilterVisibleFromState(visibleState, true)
        CloudAppointActivity.setStringFromState(stringState, "assistant")
        // The role written here has code "DOC", the same as in the doc filter, so only the key
        // string and the employee source tell the two apart.
        CloudAppointActivity.setRoleFromState(roleState, CloudRoleBean(desc = "医生", code = "DOC"))
        CloudAppointActivity.setEmployees2FromState(employeesState, model.getAssistantEmployees())
    }
}
