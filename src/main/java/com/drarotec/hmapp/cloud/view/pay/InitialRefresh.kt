/*
 * Suspending block that ignores its coroutine scope and calls refresh only while the view model
 * reports it is not already loading.
 */
package com.drarotec.hmapp.cloud.view.pay

import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel

import kotlinx.coroutines.CoroutineScope

internal class InitialRefresh(
    private val viewModel: CloudReceiveCertificateViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (!viewModel.isLoading) viewModel.refresh()
    }
}
