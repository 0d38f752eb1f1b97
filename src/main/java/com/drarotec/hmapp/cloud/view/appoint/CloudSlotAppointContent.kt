/*
 * Supplies the screen content for CloudSlotAppointActivity as a Material 3 Scaffold, with the
 * activity's static helpers building the top bar, bottom bar and main view.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class CloudSlotAppointContent(
    private val activity: CloudSlotAppointActivity,
    private val title: String
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, i: Int) {
        // The body gets the Scaffold's inner padding, so it can stay clear of both bars, along
        // with the title passed in at construction.
        Scaffold(
            topBar = {
                CloudSlotAppointActivity.invokeBuildTitle(activity)
            },
            bottomBar = {
                CloudSlotAppointActivity.invokeBuildBottomBar(activity)
            },
            content = { innerPadding ->
                CloudSlotAppointActivity.invokeBuildView(activity, innerPadding, title)
            }
        )
    }
}
