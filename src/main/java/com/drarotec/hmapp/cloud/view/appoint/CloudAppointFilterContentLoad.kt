/*
 * Seeds the filter panel's editable states from the view model's current filters, so the panel
 * opens showing the filters in effect. It reads visibleState once through an activity getter. Only
 * when that value is true does it copy eleven view-model fields into eleven states; when it is
 * false, nothing is changed. It is the inverse of ApplyFiltersAction, which copies the edited
 * states back into these same fields.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean
import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

internal class CloudAppointFilterContentLoad(
    private val model: CloudAppointViewModel,
    private val visibleState: MutableState<Boolean>,
    private val orgsState: MutableState<List<CloudOrgBean>>,
    private val startDateState: MutableState<String>,
    private val endDateState: MutableState<String>,
    private val roomEmployeesState: MutableState<List<CloudEmployeeBean>>,
    private val clinicEmployeesState: MutableState<List<CloudEmployeeBean>>,
    private val employeeListAState: MutableState<List<CloudEmployeeBean>>,
    private val roomBeanState: MutableState<CloudItemBean>,
    private val clinicBeanState: MutableState<CloudItemBean>,
    private val tagTypesState: MutableState<List<CloudTagTypeBean>>,
    private val sourceTreesState: MutableState<List<CloudSourceTreeBean>>,
    private val employeesState: MutableState<List<CloudEmployeeBean>>,
) : () -> Unit {
    // When the filter panel is shown, fill its states from the filters the view model currently holds.
    override fun invoke(): Unit {
        // Read once per invocation, and every copy below depends on this single value, so either
        // all eleven states are refreshed or none are.
        val visible = CloudAppointActivity.getBooleanFromState1(visibleState)
        if (visible) {
            CloudAppointActivity.setOrgsFromState(
                orgsState,
                model.selectedOrgs
            )
            CloudAppointActivity.setStringFromState2(
                startDateState,
                model.startDate
            )
            CloudAppointActivity.setStringFromState3(
                endDateState,
                model.endDate
            )
            // Keep this field-to-state pairing in step with ApplyFiltersAction, where the same
            // fields are read back. Here empcode2Employees feeds the room-employee state and
            // empcode1Employees feeds the clinic-employee state.
            CloudAppointActivity.setRoomEmployees(
                roomEmployeesState,
                model.empcode2Employees
            )
            CloudAppointActivity.setClinicEmployees(
                clinicEmployeesState,
                model.empcode1Employees
            )
            CloudAppointActivity.setEmployeeListA(
                employeeListAState,
                model.assistantEmployees
            )
            // departmentItem feeds the room bean state and roomItem feeds the clinic bean state,
            // the same crossing of names as the employee lists above.
            CloudAppointActivity.setRoomBeanFromState(
                roomBeanState,
                model.departmentItem
            )
            CloudAppointActivity.setClinicBeanFromState(
                clinicBeanState,
                model.roomItem
            )
            CloudAppointActivity.setTagTypesFromState(
                tagTypesState,
                model.tagTypes
            )
            CloudAppointActivity.setSourceTreesFromState(
                sourceTreesState,
                model.sourceTrees
            )
            CloudAppointActivity.setEmployeesFromState(
                employeesState,
                model.operatorEmployees
            )
        }
    }
}
