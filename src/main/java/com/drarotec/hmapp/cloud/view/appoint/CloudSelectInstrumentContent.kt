/*
 * Builds the instrument-appointment selection screen as a composable function object bound to its
 * hosting activity. The view model receives the passed items, tools, organization and ear data
 * plus the activity's appointment date, then is refreshed once unless it is already loading. One
 * LazyListState is created here and given to both the save button and the list body, so the bottom
 * bar can scroll the content.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.hm.common.ui.theme.AppTheme
import com.hm.common.widget.LoadingDialog
import com.drarotec.hmapp.cloud.bean.appoint.AppointInstrumentBean
import com.drarotec.hmapp.cloud.bean.appoint.ItemDetail
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudSelectInstrumentViewModel

internal class CloudSelectInstrumentContent(
    private val items: List<ItemDetail>,
    private val appointTools: List<AppointInstrumentBean>,
    private val organizeId: String,
    private val activity: CloudSelectInstrumentActivity,
    private val earId: String,
    private val earName: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val model: CloudSelectInstrumentViewModel = viewModel()
        // This call is made directly in the composable body, so it runs again on every
        // recomposition of invoke, not only the first time.
        model.loadSelection(
            items,
            appointTools,
            organizeId,
            CloudSelectInstrumentActivity.readAppointDate(activity),
            earId,
            earName
        )
        AppTheme {
            val state = rememberLazyListState()

            // Keyed on Unit, the effect starts once when the screen enters composition, and the
            // isLoading check skips the refresh while a load is already running.
            LaunchedEffect(Unit) {
                if (!model.isLoading) {
                    model.refresh()
                }
            }

            LoadingDialog(model.isResetting)
            Scaffold(
                topBar = {
                    CloudAppTitle(
                        title = "预约仪器",
                        onBackClick = { activity.finish() },
                    )
                },
                bottomBar = {
                    CloudSelectInstrumentActivity.invokeSaveButton(
                        activity, model,
                        state
                    )
                },
                content = { innerPadding ->
                    CloudSelectInstrumentActivity.invokeBuildView(
                        activity, innerPadding, model,
                        state
                    )
                },
            )
        }
    }
}
