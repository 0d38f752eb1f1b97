/*
 * Builds a filter panel as a vertical Column whose sections sit 12dp apart, each one wrapped by
 * the activity's renderFilterItem. The first two sections pass the view model, with the
 * organisation list or with the start and end date states, to their own composables. The third
 * passes every remaining state along to FilterContent22Body. The function holds no state of its
 * own: every value lives in a MutableState holder that the caller owns, so values written by a
 * child composable are read back through those same holders.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean
import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean
import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel
import unnamed.j80

/**
 * Private function whose result is the Column, returned through an expression body. No parameter
 * has a default, so the caller must supply every holder. employees5 is of type j80, not a
 * MutableState, and is passed through untouched.
 */
@Composable
private fun FilterContent22(
    activity: CloudAppointActivity,
    model: CloudAppointViewModel,
    orgs: MutableState<List<CloudOrgBean>>,
    startDate: MutableState<String>,
    endDate: MutableState<String>,
    employees1: MutableState<List<CloudEmployeeBean>>,
    employees2: MutableState<List<CloudEmployeeBean>>,
    employees3: MutableState<List<CloudEmployeeBean>>,
    item1: MutableState<CloudItemBean>,
    item2: MutableState<CloudItemBean>,
    tagTypes: MutableState<List<CloudTagTypeBean>>,
    tagFilter: MutableState<Boolean>,
    sourceTree1: MutableState<List<CloudSourceTreeBean>>,
    context: Context,
    employees4: MutableState<List<CloudEmployeeBean>>,
    appointFilterCount: MutableState<Boolean>,
    receptionState: MutableState<String>,
    receptionBeans: MutableState<CloudRoleBean>,
    receptionBean: MutableState<List<CloudEmployeeBean>>,
    employees5: j80,
    appointmentState: MutableState<List<CloudItemBean>>,
    appointState: MutableState<Boolean>,
    appointment: MutableState<List<CloudItemBean>>,
    appointStateFlag: MutableState<Boolean>,
    sourceTree2: MutableState<List<CloudSourceTreeBean>>,
    isFilterStateFlag: MutableState<Boolean>
) = Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
    // 机构
    activity.renderFilterItem("机构") {
        // The organisation section gets only the view model and the orgs list state.
        FilterContent22Org(model, orgs)
    }
    // 预约日期
    activity.renderFilterItem("预约日期") {
        // Start and end dates are separate holders, passed in that order with the view model.
        FilterContent22Date(model, startDate, endDate)
    }
    // Untitled section; the title keeps its default value
    activity.renderFilterItem {
        // Arguments here are positional, so their order must match FilterContent22Body's
        // signature. model goes after employees4 here, not in the place it holds in this
        // function's own parameter list.
        FilterContent22Body(
            employees1,
            employees2,
            employees3,
            item1,
            item2,
            tagTypes,
            tagFilter,
            sourceTree1,
            context,
            employees4,
            model,
            appointFilterCount,
            receptionState,
            receptionBeans,
            receptionBean,
            employees5,
            appointmentState,
            appointState,
            appointment,
            appointStateFlag,
            sourceTree2,
            isFilterStateFlag
        )
    }
}
