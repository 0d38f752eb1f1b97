/*
 * Answers the floating-icon library's permission callback by launching the AI face flow for the
 * stored item. It passes a callback that sets aiFaceState to true.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.content.Context

import androidx.compose.runtime.MutableState

import com.tortanex.sdk.floaticon.easyfloat.interfaces.OnPermissionResult
import com.drarotec.hmapp.cloud.bean.scene.SceneDataItem

class AiFacePermissionListener(
    private val activity: CloudSceneActivity,
    private val item: SceneDataItem,
    private val context: Context,
    private val aiFaceState: MutableState<Boolean>
) : OnPermissionResult {
    override fun permissionResult(isOpen: Boolean) {
        // The same call runs whether isOpen is true or false.
        CloudSceneActivity.launchAiFaceOf(activity, item, context) {
            CloudSceneActivity.setAiFaceVisible(aiFaceState, true)
        }
    }
}
