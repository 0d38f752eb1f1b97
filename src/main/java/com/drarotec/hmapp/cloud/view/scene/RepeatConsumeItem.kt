/*
 * Renders one statistics item in a lazy list by delegating to
 * CloudSceneActivity.invokeStatisticsItem. It passes the activity, the model, the label "再消费", the
 * code "THR" and ColorDefaults.repeatConsumeColor().
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

import unnamed.ColorDefaults

class RepeatConsumeItem(private val activity: CloudSceneActivity, private val model: CloudSceneViewModel) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        CloudSceneActivity.invokeStatisticsItem(
            activity,
            model,
            "再消费",
            "THR",
            ColorDefaults.repeatConsumeColor()
        )
    }
}
