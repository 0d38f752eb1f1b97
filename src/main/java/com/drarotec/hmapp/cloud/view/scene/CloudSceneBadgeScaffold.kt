/*
 * Wraps the badge activity's own view in a Material 3 scaffold titled "工牌", where back finishes
 * the activity and inner padding keeps content below the bar.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle

@Composable
internal fun CloudSceneBadgeScaffold(activity: CloudSceneBadgeActivity) {
    Scaffold(
        topBar = {
            CloudAppTitle(
                title = "工牌",
                onBack = { activity.finish() }
            )
        }
    ) { innerPadding ->
        activity.renderView(innerPadding)
    }
}
