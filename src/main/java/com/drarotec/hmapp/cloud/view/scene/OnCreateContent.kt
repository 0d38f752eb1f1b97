/*
 * Renders the add-filming screen as a scaffold whose title bar's back action finishes the activity
 * and whose body is built from the scaffold's inner padding.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle

internal class OnCreateContent(private val activity: CloudAddFilmingActivity) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Scaffold(
            topBar = { CloudAppTitle("添加拍片", { activity.finish() }) },
            bottomBar = {
                if (activity.viewModel.canSave()) {
                    // The check runs again on each recomposition, so the save button shows only
                    // while canSave returns true.
                    CloudAddFilmingActivity.callSaveButton(activity, activity.viewModel)
                }
            },
            // 各个拍摄内容
            content = { CloudAddFilmingActivity.callBuildView(activity, it, activity.viewModel) },
        )
    }
}
