/*
 * Handles a pick from the CR type list by closing the setting panel and storing the picked label
 * and data value under the field key.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

class CRTypeSelectAction(
    private val model: CloudAddAppointViewModel,
    private val key: String,
    private val visible: MutableState<Boolean>
) {
    operator fun invoke(it: CloudSelectItemBean) {
        CloudAddAppointActivity.setSettingVisible(visible, false)
        // A null other passes a null value with the label.
        model.applyFieldChange(key, it.label, it.other?.dataValue)
    }
}
