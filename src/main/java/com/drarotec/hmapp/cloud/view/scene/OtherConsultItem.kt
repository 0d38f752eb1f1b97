/*
 * Renders one statistics item through CloudSceneActivity.invokeStatisticsItem with the label "其他"
 * and the code "OTH". Its color is the primary color of MaterialTheme.colorScheme, read from the
 * current composition's theme.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

class OtherConsultItem(private val activity: CloudSceneActivity, private val model: CloudSceneViewModel) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        CloudSceneActivity.invokeStatisticsItem(
            activity,
            model,
            "其他",
            "OTH",
            MaterialTheme.colorScheme.primary
        )
    }
}
