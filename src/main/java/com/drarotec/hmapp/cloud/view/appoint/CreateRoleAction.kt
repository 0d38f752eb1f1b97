/*
 * Builds a callback that puts the role filter into create mode: it shows the filter, sets the mode
 * string to "create", resets the role, and preloads employees from the view model.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

/**
 * model.operatorEmployees is read each time the lambda runs, not when the lambda is built.
 */
internal fun createRoleAction(
    model: CloudAppointViewModel,
    state1: MutableState<Boolean>,
    mode: MutableState<String>,
    role: MutableState<CloudRoleBean>,
    state2: MutableState<List<CloudEmployeeBean>>
) = {
    CloudAppointActivity.setFilterVisibleFromState(state1, true)
    CloudAppointActivity.setStringFromState(mode, "create")
    CloudAppointActivity.setRoleFromState(role, CloudRoleBean(label = "职能", value = ""))
    CloudAppointActivity.setEmployees2FromState(state2, model.operatorEmployees)
}
