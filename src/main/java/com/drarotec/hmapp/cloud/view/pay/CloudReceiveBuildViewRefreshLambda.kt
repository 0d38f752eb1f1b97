/*
 * Adapts the view model's refresh into a no-argument callback, and each invocation calls it
 * directly.
 */
package com.drarotec.hmapp.cloud.view.pay

import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel

internal class CloudReceiveBuildViewRefreshLambda(private val viewModel: CloudReceiveCertificateViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
