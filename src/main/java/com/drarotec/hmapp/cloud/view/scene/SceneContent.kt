/*
 * Composable wrapper that passes the given inner padding and view model to the activity's view
 * builder.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

@Composable
internal fun SceneContent(activity: CloudSceneActivity, model: CloudSceneViewModel, innerPadding: androidx.compose.foundation.layout.PaddingValues) {
    CloudSceneActivity.invokeBuildView(activity, innerPadding, model)
}
