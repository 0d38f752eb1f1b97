/*
 * Commits the filter panel's edited values to the view model. Invoking it first passes false for
 * booleanFourState. It then copies each of eleven filter states into the matching
 * CloudAppointViewModel field through CloudAppointActivity getters, and finally calls resetData.
 * It works in the opposite direction to CloudAppointFilterContentLoad, which copies these same
 * view-model fields into states. A new filter therefore needs a matching line in both classes.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean
import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

private class ApplyFiltersAction(
    private val model: CloudAppointViewModel,
    private val booleanFourState: MutableState<Boolean>,
    private val orgsState: MutableState<List<CloudOrgBean>>,
    private val startDateState: MutableState<String>,
    private val endDateState: MutableState<String>,
    private val empcode2State: MutableState<List<CloudEmployeeBean>>,
    private val empcode1State: MutableState<List<CloudEmployeeBean>>,
    private val assistantState: MutableState<List<CloudEmployeeBean>>,
    private val departmentState: MutableState<CloudItemBean>,
    private val roomItemState: MutableState<CloudItemBean>,
    private val tagTypesState: MutableState<List<CloudTagTypeBean>>,
    private val sourceTreesState: MutableState<List<CloudSourceTreeBean>>,
    private val operatorState: MutableState<List<CloudEmployeeBean>>,
) : () -> Unit {
    override fun invoke(): Unit {
        // The panel flag is passed false before anything else, so that step is done before the
        // view model is touched below.
        CloudAppointActivity.setBooleanFromState4(
            booleanFourState,
            false
        )
        // Each assignment overwrites the view-model field outright with whatever the getter
        // returns for its state.
        model.selectedOrgs = CloudAppointActivity.getOrgsFromState1(
            orgsState
        )
        model.startDate = CloudAppointActivity.getStringFromState2(
            startDateState
        )
        model.endDate = CloudAppointActivity.getStringFromState3Value(
            endDateState
        )
        model.empcode2Employees = CloudAppointActivity.getEmployeesFromState3(
            empcode2State
        )
        model.empcode1Employees = CloudAppointActivity.getRoomEmployees(
            empcode1State
        )
        model.assistantEmployees = CloudAppointActivity.getClinicEmployees(
            assistantState
        )
        model.departmentItem = CloudAppointActivity.getRoomBeanFromState(
            departmentState
        )
        model.roomItem = CloudAppointActivity.getClinicBeanFromState(
            roomItemState
        )
        model.tagTypes = CloudAppointActivity.getTagTypesFromState(
            tagTypesState
        )
        model.sourceTrees = CloudAppointActivity.getSourceTreesFromState(
            sourceTreesState
        )
        model.operatorEmployees = CloudAppointActivity.getEmployeesFromState(
            operatorState
        )
        // Called last so that resetData sees every filter field already replaced; moving it up
        // would run it against a mix of old and new filters.
        model.resetData()
    }
}
