/*
 * Click action that opens CloudCertificateActivity for one certificate bean and passes its hId
 * under the extra key pidId.
 */
package com.drarotec.hmapp.cloud.view.pay

import android.content.Context
import android.content.Intent

import com.drarotec.hmapp.cloud.bean.pay.CloudReceiveCertificateBean

internal class CloudReceiveOpenCertificateAction(
    private val context: Context,
    private val bean: CloudReceiveCertificateBean,
    private val activity: CloudReceiveCertificateActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, CloudCertificateActivity::class.java)
        intent.putExtra("pidId", bean.hId)
        // Builds the Intent with the given context but starts it through the held activity.
        activity.startActivity(intent)
    }
}
