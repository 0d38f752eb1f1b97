/*
 * Composable title slot: picks the create-appointment text or the appointment-details text from
 * the createMode flag and passes it to the activity's title builder.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.Composable

class CloudAddAppointTitleContent(private val activity: CloudAddAppointActivity, private val createMode: Boolean) : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        val title =if(createMode) "创建预约" else "预约详情"
        activity.BuildTitle(title)

    }
}
