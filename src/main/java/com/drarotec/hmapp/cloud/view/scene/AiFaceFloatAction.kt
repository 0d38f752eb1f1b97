/*
 * Wires up the AI face entry for a scene item and then hands the item to the activity's scene
 * dispatch. When the app may draw overlays, it also installs a floating button. A tap on that
 * button reads the facing flag, the stored face type and the cached facing record at tap time, not
 * at setup.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils

import androidx.compose.runtime.MutableState

import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.cloud.bean.scene.SceneDataItem
import com.drarotec.hmapp.cloud.view.scene.record.FaceFloatButtonManager
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel
import com.drarotec.hmapp.light.bean.face.FacingBean

import unnamed.FaceCache
import unnamed.FacingUtil
import unnamed.LogUtil
import unnamed.OnFloatingButtonClickListener
import unnamed.SpUtils
import unnamed.ToastUtils

class AiFaceFloatAction(
    private val model: CloudSceneViewModel,
    private val item: SceneDataItem,
    private val activity: CloudSceneActivity,
    private val context: Context,
    private val aiFaceState: MutableState<Boolean>,
    private val permissionState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // This is set before the overlay check, so the selection is recorded even when no floating
        // button is installed.
        model.selectedItem = item
        // Without overlay permission the button is not configured at all, but the dispatch at the
        // end still runs.
        if (Settings.canDrawOverlays(activity)) {
            FaceFloatButtonManager.init(activity)
            FaceFloatButtonManager.setClassNames(
                arrayListOf(
                    "com.drarotec.hmapp.activity.SplashActivity",
                    "com.drarotec.hmapp.activity.login.InputAuthorityActivity",
                    "com.drarotec.hmapp.activity.login.LoginCloudActivity",
                    "com.drarotec.hmapp.light.activity.LightLoginActivity",
                    "com.drarotec.hmapp.cloud.view.scene.CloudSceneBadgeActivity",
                    "com.drarotec.hmapp.cloud.view.scene.CloudBindCustomerActivity",
                    "com.drarotec.hmapp.cloud.view.scene.CloudAIFaceActivity",
                    "com.drarotec.hmapp.light.view.LightAIFaceActivity"
                )
            )
            FaceFloatButtonManager.setOnFloatingButtonClickListener(object : OnFloatingButtonClickListener {
                // The handler uses the captured context, not currentActivity, to read preferences
                // and start activities.
                override fun onClick(currentActivity: Activity) {
                    if (FacingUtil.isFacing(context)) {
                        val faceType: String = SpUtils.getString(context, "faceType", "")
                        // A face type of "2" opens the badge screen and returns from onClick. That
                        // branch never yields a value, so text only ever comes from the cached
                        // FacingBean.
                        val text = if (TextUtils.equals(faceType, "2")) {
                            context.startActivity(Intent(context, CloudSceneBadgeActivity::class.java))
                            return
                        } else {
                            FaceCache.getObject<FacingBean>("facingData", object : TypeToken<FacingBean>() {})
                        }
                        // A missing record, or one with an empty triageId, only writes a log line,
                        // so the tap navigates nowhere.
                        if ((text == null) || TextUtils.isEmpty(text.triageId)) {
                            LogUtil.show("暂无正在面诊的客户")
                            return
                        } else {
                            // These extra keys match the ones AiFaceIntentAction puts on its
                            // intent for the same activity.
                            val aiFaceIntent = Intent(context, CloudAIFaceActivity::class.java)
                            aiFaceIntent.putExtra("orgId", text.orgId)
                            aiFaceIntent.putExtra("facingTriageId", text.triageId)
                            aiFaceIntent.putExtra("facingCustomerId", text.customerId)
                            aiFaceIntent.putExtra("facingCustomerName", text.customerName)
                            context.startActivity(aiFaceIntent)
                        }
                    } else {
                        // When no one is being faced, the tap shows a toast instead of opening
                        // anything.
                        ToastUtils.show("暂无客户面诊")
                    }
                }
            })
        }
        // This runs whether or not overlay permission exists. It passes OpenAiFaceAction, which
        // sets aiFaceState to true, and a lambda that sets permissionState to true; which one runs
        // is decided inside invokeDispatchSceneAction.
        CloudSceneActivity.invokeDispatchSceneAction(
            activity,
            item,
            context,
            OpenAiFaceAction(aiFaceState),
            { CloudSceneActivity.setPermissionVisible(permissionState, true) }
        )
    }
}
