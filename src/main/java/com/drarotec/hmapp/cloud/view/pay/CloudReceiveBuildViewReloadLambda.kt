/*
 * Takes one string callback, ignores the string, and calls refresh, so any text event reloads.
 */
package com.drarotec.hmapp.cloud.view.pay

import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel

internal class CloudReceiveBuildViewReloadLambda(private val viewModel: CloudReceiveCertificateViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.refresh()
    }
}
