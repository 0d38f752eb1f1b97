/*
 * Supplies the activity's screen content as a composable lambda: a Material 3 Scaffold whose inner
 * padding is passed to the activity's buildBackground.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

internal class OnCreateContent(
    private val activity: CloudSelectChangeProjectActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Scaffold { innerPadding -> activity.buildBackground(innerPadding) }
    }
}
