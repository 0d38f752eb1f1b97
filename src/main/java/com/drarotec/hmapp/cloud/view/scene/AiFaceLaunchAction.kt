/*
 * Turns off the model's selection mode and stops there unless an item is selected. When the widget
 * target is "aiSkin" it runs the version check for that selected item; otherwise it sends this
 * action's own item through the scene dispatch.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.content.Context

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.scene.SceneDataItem
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

class AiFaceLaunchAction(
    private val model: CloudSceneViewModel,
    private val activity: CloudSceneActivity,
    private val context: Context,
    private val item: SceneDataItem,
    private val aiFaceState: MutableState<Boolean>,
    private val permissionState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        model.setSelectionActive(false)
        // Returning here still leaves selection mode off, because of the call above.
        if (model.selectedItem == null) {
            return
        }
        val target = CloudSceneActivity.getWidgetTarget(activity)
        if (target == "aiSkin") {
            CloudSceneActivity.checkBigVersionOf(activity, model.selectedItem!!, context, model)
        } else {
            // This branch uses the constructor's item, while the aiSkin branch uses
            // model.selectedItem.
            CloudSceneActivity.invokeDispatchSceneAction(
                activity,
                item,
                context,
                OpenAiFaceAction(aiFaceState),
                { CloudSceneActivity.setPermissionVisible(permissionState, true) }
            )
        }
    }
}
