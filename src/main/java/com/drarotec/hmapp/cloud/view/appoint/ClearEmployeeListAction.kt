/*
 * A callback with no arguments that, when invoked, passes its employee list state and an empty
 * list to CloudAppointActivity.setEmployeeListA.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean

private class ClearEmployeeListAction(
    private val employeesState: MutableState<List<CloudEmployeeBean>>
) : () -> Unit {
    override fun invoke() {
        CloudAppointActivity.setEmployeeListA(employeesState, emptyList())
    }
}
