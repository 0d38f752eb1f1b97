/*
 * Draws the receipt-voucher screen when invoked in composition: it starts a one-off refresh, then
 * runs a refresh watcher tied to the lifecycle. Its Scaffold's back action finishes the activity,
 * and the activity's buildView draws the body.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel

/**
 * 收款凭证页面。
 */
class CloudReceiveCertificateScreen(
    private val viewModel: CloudReceiveCertificateViewModel,
    private val activity: CloudReceiveCertificateActivity
) {
    @Composable
    operator fun invoke() {
        // Keyed on Unit, so the block runs once on entering composition and never on
        // recomposition.
        LaunchedEffect(Unit, block = InitialRefresh(viewModel))

        val lifecycleOwner = LocalLifecycleOwner.current
        // A new lifecycle owner restarts this effect; repeatOnLifecycle reruns the watcher each
        // time the state reaches CREATED.
        LaunchedEffect(lifecycleOwner) {
            // Only the view model is handed to the repeating block.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED, RefreshEventWatcher(viewModel))
        }

        Scaffold(
            topBar = {
                CloudAppTitle(
                    title = "收款凭证",
                    onBack = { activity.finish() }
                )
            }
        ) { innerPadding ->
            activity.buildView(innerPadding, viewModel)
        }
    }
}
