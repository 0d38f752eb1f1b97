/*
 * Holds a composable lambda that emits nothing, for any slot that needs empty content.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.Composable

object CloudBindCustomerActivityKt {
    val emptyContent: @Composable () -> Unit = {
    }
}
