/*
 * Composable slot that renders the activity's save button, bound to the activity's view model.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.Composable

class CloudAddAppointSaveContent(private val activity: CloudAddAppointActivity) : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        activity.invokeSaveButton(activity.viewModel)
    }
}
