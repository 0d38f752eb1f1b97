/*
 * Wraps this screen's Compose layout in a Scaffold whose top bar, bottom bar and body all come
 * from the given CloudChangeProjectActivity, so a caller runs the instance like a composable
 * function.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

/**
 * onCreate中Compose内容
 */
class CloudChangeProjectOnCreateContent(private val activity: CloudChangeProjectActivity) {

    @Composable
    operator fun invoke() {
        // innerPadding keeps the content clear of both bars.
        Scaffold(
            topBar = { CloudChangeProjectTopBar(activity) },
            bottomBar = { activity.BottomButton() },
            content = { innerPadding -> activity.BuildContent(innerPadding) }
        )
    }
}
