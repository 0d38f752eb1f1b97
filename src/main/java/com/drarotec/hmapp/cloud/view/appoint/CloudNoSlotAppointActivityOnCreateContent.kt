/*
 * Composable content that builds a Scaffold for the given activity, taking the top bar from
 * callBuildTitle and the bottom bar from callBottomBar.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

private class CloudNoSlotAppointActivityOnCreateContent(
    private val activity: CloudNoSlotAppointActivity,
    private val title: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The body receives Scaffold's innerPadding along with the title, so callBuildView can
        // keep its content clear of both bars.
        Scaffold(
            topBar = { CloudNoSlotAppointActivity.callBuildTitle(activity) },
            bottomBar = { CloudNoSlotAppointActivity.callBottomBar(activity) }
        ) { innerPadding ->
            CloudNoSlotAppointActivity.callBuildView(activity, innerPadding, title)
        }
    }
}
