package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

/**
 * onCreate中Compose内容
 */
class CloudChangeProjectOnCreateContent(private val activity: CloudChangeProjectActivity) {

    @Composable
    operator fun invoke() {
        // The bar objects are passed directly as the bar slots, and innerPadding keeps the content
        // clear of both bars.
        Scaffold(
            topBar = { CloudChangeProjectTopBar(activity) },
            bottomBar = BottomButtonSlot(activity),
            content = ProjectContentSlot(activity)
        )
    }
}
