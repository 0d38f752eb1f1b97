/*
 * Clears the shared Boolean state by setting it false through
 * CloudCertificateActivity.setFlagValue.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState

class UploadImageCloseAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudCertificateActivity.setFlagValue(state, false)
    }
}
