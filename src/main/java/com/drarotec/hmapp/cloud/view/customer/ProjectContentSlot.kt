/*
 * Adapts the activity's BuildContent into a composable lambda taking PaddingValues, handing the
 * inner padding straight through.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class ProjectContentSlot(val activity: CloudChangeProjectActivity) : (@Composable (PaddingValues) -> Unit) {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        activity.BuildContent(innerPadding)
    }
}
