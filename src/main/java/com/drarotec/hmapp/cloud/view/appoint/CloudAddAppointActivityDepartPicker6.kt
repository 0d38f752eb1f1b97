/*
 * Opens a list picker whose rows depend on the field key it. invoke seeds currentDepart from
 * extraParams. For "ctf_fucdepartment_id" or "ctf_fucemerRoomId" it then fetches a list in a
 * coroutine on scope, stores it in employees and passes true for showEmployeePick. Any other key
 * only seeds the selection.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.LogUtil
import unnamed.StringUtils

private class CloudAddAppointActivityDepartPicker6(
    private val it: String,
    private val scope: CoroutineScope,
    private val viewModel: CloudAddAppointViewModel,
    private val currentDepart: MutableState<CloudItemBean?>,
    private val employees: MutableState<List<CloudItemBean>>,
    private val showEmployeePick: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The selection is seeded from extraParams[it] through the bean's value field. A missing
        // key gives null.
        setCommonItemBeanState(currentDepart,viewModel.extraParams[it]?.let { value -> CloudItemBean(value = value.toString()) })
        when (it) {
            "ctf_fucdepartment_id" -> {
                // The rows are assigned before setEmployeeVisible is called, and both happen only
                // after getKSList returns.
                scope.launch {
                    val kslist = viewModel.getKSList()
                    setItemListValue(employees,kslist)
                    setEmployeeVisible(showEmployeePick,true)
                }
            }

            "ctf_fucemerRoomId" -> {
                // A room list needs an organization: when StringUtils.isEmpty reports hOrganizeId
                // empty, only LogUtil.show is called and no fetch starts.
                if (StringUtils.isEmpty(viewModel.bean?.hOrganizeId)) {
                    LogUtil.show("请先选择预约机构")
                } else {
                    scope.launch {
                        val list = viewModel.getDocRoom()
                        setItemListValue(employees,list)
                        setEmployeeVisible(showEmployeePick,true)
                    }
                }
            }
        }
    }
}
