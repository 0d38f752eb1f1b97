/*
 * Adapts the activity's body builder to a composable taking padding, so the scaffold's inner
 * padding and the activity's view model reach BuildView.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class CloudAddAppointBodyContent (private val activity: CloudAddAppointActivity) :@Composable (PaddingValues) -> Unit{
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        activity.BuildView(innerPadding, activity.viewModel)
    }
}
