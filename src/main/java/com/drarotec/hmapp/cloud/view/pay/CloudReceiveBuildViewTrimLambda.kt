/*
 * Trims the incoming text and stores it as keyWords, so blank input becomes an empty string.
 */
package com.drarotec.hmapp.cloud.view.pay

import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel

internal class CloudReceiveBuildViewTrimLambda(private val viewModel: CloudReceiveCertificateViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.keyWords = p1.trim()
    }
}
