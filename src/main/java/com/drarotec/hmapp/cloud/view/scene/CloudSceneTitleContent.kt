/*
 * Builds the scene screen's title bar, with a back action that finishes the activity and a row of
 * icons on the right. The first icon only sets the shared dialog state to true, so the caller
 * reading that state decides what to show. The second icon appears only when the role config
 * allows adding triage. It starts the add-triage activity through the activity's result launcher,
 * so the outcome comes back to whatever callback that launcher was registered with.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.refactor2.activity.HmcNewAddTriagePageAActivity
import unnamed.AppConfigManager

@Composable
internal fun CloudSceneTitleContent(
    activity: CloudSceneActivity,
    showTriageDialogState: MutableState<Boolean>,
    context: Context,
) {
    CloudAppTitle(
        title = "现场设计",
        onBack = { activity.finish() },
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(R.mipmap.icon_service_setting),
                contentDescription = "关闭",
                modifier = Modifier.size(25.dp).clickable {
                    // Only flips the flag; dismissing the dialog and resetting the state to false
                    // is left to whoever reads it.
                    showTriageDialogState.value = true
                },
            )
            // A null role config hides the add icon, just as isOpenAddTriage being false does.
            AppConfigManager.getInstance().getRoleConfig()?.let { roleConfig ->
                if (roleConfig.isOpenAddTriage) {
                    Image(
                        painter = painterResource(R.mipmap.icon_add),
                        contentDescription = "添加分诊",
                        modifier = Modifier.size(25.dp).clickable {
                            val intent = Intent(
                                context,
                                HmcNewAddTriagePageAActivity::class.java
                            )
                            // If getResultLauncher returns null, the safe call skips launch and
                            // the tap does nothing.
                            CloudSceneActivity.getResultLauncher(activity)?.launch(intent)
                        },
                    )
                }
            }

        }
    }

}
