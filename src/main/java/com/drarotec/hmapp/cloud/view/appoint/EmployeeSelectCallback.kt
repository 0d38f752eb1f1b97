/*
 * Receives the result of a shared employee picker. It passes false for filterVisibleState, then
 * routes the picked list to one of four employee states, chosen by the pending tag in stringState.
 * Finally it clears that tag.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean

private class EmployeeSelectCallback(
    private val filterVisibleState: MutableState<Boolean>,
    private val stringState: MutableState<String>,
    private val roomEmployeesState: MutableState<List<CloudEmployeeBean>>,
    private val clinicEmployeesState: MutableState<List<CloudEmployeeBean>>,
    private val employeeListAState: MutableState<List<CloudEmployeeBean>>,
    private val employeesState: MutableState<List<CloudEmployeeBean>>,
) : (List<CloudEmployeeBean>) -> Unit {
    override fun invoke(selectedList: List<CloudEmployeeBean>): Unit {
        CloudAppointActivity.setFilterVisibleFromState(
            filterVisibleState,
            false
        )
        // The pending tag tells which employee filter receives the selection; it is cleared afterwards.
        val tag = CloudAppointActivity.getStringFromState(stringState)
        // Only "doc", "adv", "assistant" and "create" are routed. Any other tag, including null,
        // matches no branch, so the selection is dropped while the visibility flag and tag are
        // still reset.
        when (tag) {
            "doc" -> {
                CloudAppointActivity.setRoomEmployees(
                    roomEmployeesState,
                    selectedList
                )
            }

            "adv" -> {
                CloudAppointActivity.setClinicEmployees(
                    clinicEmployeesState,
                    selectedList
                )
            }

            "assistant" -> {
                CloudAppointActivity.setEmployeeListA(
                    employeeListAState,
                    selectedList
                )
            }

            "create" -> {
                CloudAppointActivity.setEmployeesFromState(
                    employeesState,
                    selectedList
                )
            }
        }
        // Cleared even when no branch matched, so a leftover tag cannot send a later selection to
        // the wrong list.
        CloudAppointActivity.setStringFromState(
            stringState,
            null
        )
    }
}
