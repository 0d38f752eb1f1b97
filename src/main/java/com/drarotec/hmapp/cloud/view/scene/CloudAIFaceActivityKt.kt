/*
 * Holds one reusable composable lambda that renders a fixed text label inside a RowScope, such as
 * button content.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object CloudAIFaceActivityKt {
    val notificationPermissionLabel: @Composable RowScope.() -> Unit = {
        Text( "授予通知权限")

    }
}
