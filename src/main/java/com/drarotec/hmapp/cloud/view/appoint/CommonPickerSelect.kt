/*
 * Applies a pick from the shared picker and then runs follow-up work chosen by key. The picker
 * closes first in every branch, even when a status change is refused. ctf_isCT also toggles the CT
 * items, and ctf_status checks edit rights and then dispatches on the status code. Any other key
 * only stores the name and code.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.content.Context
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import unnamed.UserDbHelper
import unnamed.LogUtil

/** onSelect：应用字段并按 key 分发业务动作 */
internal class CommonPickerSelect(
    internal val key: String,
    internal val model: CloudAddAppointViewModel,
    internal val context: Context,
    internal val pickerState: MutableState<Boolean>,
) : (CloudItemBean)->Unit{
    override fun invoke(selected: CloudItemBean){
        onItemSelected(selected)
    }

    fun onItemSelected(selected: CloudItemBean) {
        CloudAddAppointActivity.setCtPickerOpenAction(pickerState, false)
        when (key) {
            "ctf_isCT" -> {
                model.applyFieldChange(key, selected.name, selected.code)
                // Only the code "true" shows the CT items. "false" or any other code hides them.
                model.setCtItemsHidden(selected.code != "true")
            }
            "ctf_status" -> {
                // The permission check comes before applyFieldChange, so a view-only login leaves
                // the stored status unchanged.
                val canWrite = UserDbHelper.getInstance(context).hasEditPermission()
                if (!canWrite) {
                    LogUtil.show("当前登录的授权码只拥有查看权限")
                    return
                }
                model.applyFieldChange(key, selected.name, selected.code)
                when (selected.code) {
                    "CAN" -> model.checkCloudPermission(context)
                    "CNF" -> model.confirmAppoint()
                    "USE" -> Unit // USE 状态不做后续处理
                    else -> {
                        // Any status other than CAN, CNF and USE is passed on to
                        // updateStatusTrajectory.
                        model.updateStatusTrajectory(selected.code)
                    }
                }
            }
            else -> model.applyFieldChange(key, selected.name, selected.code)
        }
    }
}
