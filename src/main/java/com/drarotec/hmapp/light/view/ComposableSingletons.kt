/*
 * Holds a reusable composable row label that shows the notification-permission button text.
 */
package com.drarotec.hmapp.light.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletons {

    /**
     * 通知权限按钮的文字内容
     */
    val permissionLabel: @Composable RowScope.() -> Unit = {
        Text("授予通知权限")
    }

}
