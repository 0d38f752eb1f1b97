/*
 * Builds the Compose root of the appoint project screen: it gets a ViewModel, passes it the
 * constructor arguments, starts a one-time data load, and lays out a titled Scaffold whose picker
 * menu, bottom bar and body come from static functions on CloudAppointProjectActivity that share
 * that ViewModel.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.ui.theme.AppTheme
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointProjectViewModel

/**
 * onCreate/Compose 根布局内容。
 *
 * 这里把参数交给 ViewModel，并组装标题栏、底部栏和内容区。
 */
internal class CloudAppointProjectActivityOnCreate1(
    private val id: String,
    private val code: String,
    private val type: Int,
    private val count: Int,
    private val items: List<ItemDetail>,
    private val activity: CloudAppointProjectActivity
) {
    @Composable
    operator fun invoke() {
        // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so
        // recompositions and the static helpers below all use one object.
        val viewModel: CloudAppointProjectViewModel = viewModel()
        // This runs on every recomposition, before the LaunchedEffect body, so the arguments are
        // already set when loadData starts.
        viewModel.initParams(
            id = id,
            code = code,
            appointType = type,
            minProjectCount = count,
            projectItems = items
        )

        AppTheme {
            // 首次进入时若尚未加载则加载数据
            LaunchedEffect(Unit) {
                if (!viewModel.isLoaded()) viewModel.loadData()
            }

            // The content lambda receives innerPadding so the body is laid out clear of the title
            // bar and the bottom bar.
            Scaffold(
                topBar = {
                    CloudAppTitle(
                        title = "预约项目",
                        onBackClick = { activity.finish() },
                        menuContent = { CloudAppointProjectActivity.composeProjectTypePickerStatic(activity, viewModel) }
                    )
                },
                bottomBar = { CloudAppointProjectActivity.composeBottomBarStatic(activity, viewModel) }
            ) { innerPadding ->
                CloudAppointProjectActivity.composeBuildViewStatic(activity, innerPadding, viewModel)
            }
        }
    }
}
