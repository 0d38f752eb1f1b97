/*
 * Opens the employee picker for the field keyed by code. It first sets the remembered selection
 * from the view model's extraParams. If a room is chosen, it then loads that room's employees in a
 * coroutine on the given scope. The picker opens only after the loaded list is stored.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ToastUtils

internal class CloudAddAppointPickEmpAction(
    private val viewModel: CloudAddAppointViewModel,
    private val code: String,
    private val scope: CoroutineScope,
    private val roomEmpBean: MutableState<CloudRoomEmpBean?>,
    private val roomEmpList: MutableState<List<CloudRoomEmpBean>>,
    private val pickerOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val extraValue = viewModel.extraParams[code]
        // With no extraParams entry the selection becomes null; otherwise the value's toString
        // becomes the dcrEmp of a new bean.
        val extraBean = extraValue?.let { CloudRoomEmpBean(dcrEmp = it.toString()) }
        CloudAddAppointActivity.setRoomEmpBean(roomEmpBean, extraBean)
        val roomId = viewModel.bean?.ctfCTFucemerRoomId
        // When ctfCTFucemerRoomId is null or empty, only a toast is shown, and the list and the
        // picker are left as they were.
        if (TextUtils.isEmpty(roomId)) {
            ToastUtils.show("\u8bf7\u5148\u9009\u62e9\u62cd\u7247\u8bca\u5ba4")
        } else {
            scope.launch {
                val items = viewModel.getYQRoomEmp()
                // The list is stored before the open flag is set, so the picker opens on the newly
                // loaded employees.
                CloudAddAppointActivity.setRoomEmpList(roomEmpList, items)
                CloudAddAppointActivity.setPickerOpen(pickerOpen, true)
            }
        }
    }
}
