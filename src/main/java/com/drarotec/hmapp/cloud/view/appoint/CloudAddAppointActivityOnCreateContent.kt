/*
 * Builds the add-appointment screen as a Material 3 Scaffold whose top bar, bottom bar and body
 * come from helper composables given the same activity; flag reaches only the top bar.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

class CloudAddAppointActivityOnCreateContent(private val activity: CloudAddAppointActivity, private val flag: Boolean) {
    @Composable
    operator fun invoke() {
        // Scaffold hands the body the space its bars occupy as paddingValues.
        Scaffold(topBar = {
            topBarContent(activity, flag)
        }, bottomBar = {
            bottomBarContent(activity)
        }, content = { paddingValues ->
            renderContent(activity, paddingValues)
        })
    }
}
