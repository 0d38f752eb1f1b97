/*
 * Handles a pick in the employee dropdown. It closes the menu first, then records the bean's
 * dcrEmp as the name and dcrEEmpId as the id under the form key through selectRoomEmp.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

internal class RoomEmpSelectAction(
    private val model: CloudAddFilmingViewModel,
    private val key: String,
    private val expandedState: MutableState<Boolean>,
) : Function1<CloudRoomEmpBean, Unit> {
    override fun invoke(bean: CloudRoomEmpBean) {
        CloudAddFilmingActivity.setRoomEmpExpandedState(expandedState, expanded = false)
        model.selectRoomEmp(key, bean.dcrEmp, bean.dcrEEmpId)
    }
}
