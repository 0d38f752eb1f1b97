/*
 * Sets up the CR type selector from the view model. The current choice comes from the extra
 * parameter under the key, and the option list is loaded in a coroutine, after which the selector
 * is shown.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.bean.common.SelectItemOther
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CRTypeDefaultAction(
    private val model: CloudAddAppointViewModel,
    private val key: String,
    private val scope: CoroutineScope,
    private val state: MutableState<CloudSelectItemBean?>,
    private val listState: MutableState<List<CloudSelectItemBean>>,
    private val visibleState: MutableState<Boolean>
) {
    operator fun invoke() {
        val default = model.getExtraParams()[key]
        // If no extra parameter exists for the key, the choice becomes null. Otherwise the value
        // is turned into a string and wrapped in a bean that has a data value but no label.
        CloudAddAppointActivity.setCrTypeBeanAction(state, default?.let {
            CloudSelectItemBean(
                other = SelectItemOther(
                    dataValue = it.toString()
                )
            )
        })
        // The list is stored before the selector is made visible, so the selector never shows with
        // a list that has not been set yet.
        scope.launch {
            val list = model.getSelectByItemCode()
            CloudAddAppointActivity.setCrRoomEmpListValue(listState, list)
            CloudAddAppointActivity.setSettingVisible(visibleState, true)
        }
    }
}
