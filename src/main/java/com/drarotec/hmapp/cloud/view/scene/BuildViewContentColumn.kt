/*
 * Composes the badge screen's main column: device info with a refresh-info callback at the top,
 * then sections drawn by the activity's render methods, stacked in call order.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

class BuildViewContentColumn(
    private val model: CloudSceneBadgeViewModel,
    private val activity: CloudSceneBadgeActivity
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When the device detail is null, all three fields are passed as null.
            DeviceInfo(
                model.deviceDetail?.status,
                model.deviceDetail?.deviceNo,
                model.deviceDetail?.remainPower,
                BuildViewRefreshInfoAction(model)
            )
            // The remaining-storage section is shown only when the remaining duration is zero or
            // negative.
            if (model.remainDuration <= 0) {
                activity.renderRemainStorage()
            }
            activity.renderDeviceStatusInfo(model)
            activity.renderRecordFilter(model)
        }
    }
}
