/*
 * Callback that, in a coroutine on the given scope, fetches organisation data, stores it in the
 * list state, then shows the picker.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OrgPickerOpener(
    private val scope: CoroutineScope,
    private val activity: CloudSlotAppointActivity,
    private val orgState: MutableState<List<CloudOrgBean>>,
    private val pickerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val list = activity.getViewModel().fetchEarData()
            CloudSlotAppointActivity.forwardSetOrgList(orgState, list)
            // Unlike the department and room openers, this opens the picker even when the list is
            // empty.
            CloudSlotAppointActivity.forwardSetOrgPickerVisible(pickerState, true)
        }
    }
}
