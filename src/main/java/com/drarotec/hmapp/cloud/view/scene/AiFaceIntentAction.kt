/*
 * Hides the AI face dialog and launches CloudAIFaceActivity for the given triage through the
 * activity's result launcher. If the matching scene item's call-info status is 3 or 4, it first
 * stores faceStatus as "analysis".
 */
package com.drarotec.hmapp.cloud.view.scene

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.scene.SceneDataItem
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

import unnamed.SpUtils

class AiFaceIntentAction(
    private val model: CloudSceneViewModel,
    private val context: Context,
    private val item: SceneDataItem,
    private val triageId: String,
    private val customerId: String,
    private val customerName: String,
    private val activity: CloudSceneActivity,
    private val openState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudSceneActivity.setAiFaceVisible(openState, false)
        // This is null when no entry in model.items has an hId equal to triageId, which leaves
        // faceStatus unchanged.
        val status = model.items.find { it.hId == triageId }?.aiCtmcallinfoStatus
        if ((status == 3) || (status == 4)) {
            SpUtils.putString(context, "faceStatus", "analysis")
        }
        val intent = Intent(context, CloudAIFaceActivity::class.java)
        intent.putExtra("orgId", item.hOrganizeId)
        intent.putExtra("facingTriageId", triageId)
        intent.putExtra("facingCustomerId", customerId)
        intent.putExtra("facingCustomerName", customerName)
        // If the launcher is null, the intent is built but never started.
        CloudSceneActivity.getResultLauncher(activity)?.launch(intent)
    }
}
