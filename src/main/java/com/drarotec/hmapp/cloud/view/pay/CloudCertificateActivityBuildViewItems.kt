/*
 * Fills a lazy list from the view model's certificates: an empty list adds one fixed item from
 * ComposableSingletonsCloudCertificateActivity, otherwise it adds one row per certificate, each
 * drawn by a new CertificateItem given its index.
 */
package com.drarotec.hmapp.cloud.view.pay

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudCertificateViewModel

class CloudCertificateActivityBuildViewItems(
    private val model: CloudCertificateViewModel,
    private val context: Context,
    private val activity: CloudCertificateActivity,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            if (model.getCertificates().isEmpty()) {
                item(content = ComposableSingletonsCloudCertificateActivity.lambda1)
            } else {
                // The row count comes from the list size read at build time.
                items(model.getCertificates().size) { index ->
                    // Every row is a certificate (the bean carries no row type).
                    CertificateItem(model, context, activity).invoke(this, index)
                }
            }
        }
    }
}
