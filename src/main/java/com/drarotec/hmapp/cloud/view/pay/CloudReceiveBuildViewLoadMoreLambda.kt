/*
 * Wraps the view model's loadMore as a no-argument callback, forwarding each invocation unchanged.
 */
package com.drarotec.hmapp.cloud.view.pay

import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel

internal class CloudReceiveBuildViewLoadMoreLambda(private val viewModel: CloudReceiveCertificateViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadMore()
    }
}
