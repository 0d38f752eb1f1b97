/*
 * Suspending block that collects AppEvents.refresh with a new RefreshEventCollector, so each true
 * event refreshes the view model.
 */
package com.drarotec.hmapp.cloud.view.pay

import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel

import kotlinx.coroutines.CoroutineScope

import unnamed.AppEvents

/**
 * 订阅刷新事件
 */
internal class RefreshEventWatcher(
    private val viewModel: CloudReceiveCertificateViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The collect call returns only when the flow completes, fails or the coroutine is
        // cancelled.
        AppEvents.refresh.collect(RefreshEventCollector(viewModel))
    }
}
