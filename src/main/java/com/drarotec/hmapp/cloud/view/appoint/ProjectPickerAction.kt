/*
 * Click handler for the project field of the appointment form, which does nothing until an
 * appointment type is set. Types listed in the system config's ctmfucShowCalpdutyeObject get a
 * department tree, loaded in a coroutine and shown in an in-screen picker. All other types open a
 * project selection screen, which first needs a customer and an organization.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudConsultProjectBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AppConfigManager
import unnamed.LogUtil

class ProjectPickerAction(
    private val model: CloudAddAppointViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val consultState: MutableState<List<CloudConsultProjectBean>?>,
    private val openState: MutableState<Boolean>,
): () -> Unit {

    override fun invoke() {
        if (TextUtils.isEmpty(model.bean?.ctfTypeName)) {
            LogUtil.show("请先选择预约类型")
            return
        }

        // A missing config or list makes any() return null, which fails the == true test and takes
        // the screen path.
        if (AppConfigManager.getInstance().systemFucConfig?.ctmfucShowCalpdutyeObject?.any { it == model.bean?.ctfType} == true) {
            scope.launch {
                // treeByDept() runs inside the coroutine, so the picker opens only after the tree
                // has been loaded and stored.
                CloudAddAppointActivity.setConsultListAction(consultState, model.treeByDept())
                CloudAddAppointActivity.setRoomOpenAction(openState, true)
            }
        } else {
            if (TextUtils.isEmpty(model.bean?.ctfCtmId)) {
                LogUtil.show("请先选择预约客户")
                return
            }

            if (TextUtils.isEmpty(model.bean?.hOrganizeId)) {
                LogUtil.show("请先选择预约机构")
                return
            }
            val intent = Intent(context, CloudAppointProjectActivity::class.java)
            intent.putExtra("projectType", 2)
            // Passes a copy of the current item details as the starting project list, or an empty
            // list when there are none.
            intent.putParcelableArrayListExtra(
                "projectList", ArrayList(model.bean?.item?.itemDetail ?: emptyList())
            )
            intent.putExtra("customerId", model.bean?.ctfCtmId)
            intent.putExtra("organizeId", model.bean?.hOrganizeId)
            intent.putExtra("fucPrjLimit", model.getSelectedIndex())
            launcher.launch(intent)
        }
    }
}
