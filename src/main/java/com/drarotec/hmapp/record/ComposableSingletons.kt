/*
 * Holds three row-scoped composable lambdas, each drawing one fixed Text label, as single
 * instances that every caller reuses.
 */
package com.drarotec.hmapp.record

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val lambda3: @Composable RowScope.() -> Unit = {
        Text("去设置")
    }
    val lambda2: @Composable RowScope.() -> Unit = {
        Text("授予权限")
    }
    val lambda1: @Composable RowScope.() -> Unit = {
        Text("授予通知权限")
    }
}
