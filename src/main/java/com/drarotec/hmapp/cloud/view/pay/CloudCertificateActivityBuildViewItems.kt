package com.drarotec.hmapp.cloud.view.pay

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.drarotec.hmapp.cloud.viewmodel.pay.CloudCertificateViewModel

/**
 * Builds the certificate list rows. An empty list gives one placeholder row instead of no rows at
 * all.
 */
class CloudCertificateActivityBuildViewItems(
    private val model: CloudCertificateViewModel,
    private val context: Context,
    private val activity: CloudCertificateActivity,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            if (model.certificates.isEmpty()) {
                item {
                    EmptyView()
                }
            } else {
                items(model.certificates.size) { index ->
                    val item = model.certificates[index]
                    // Rows of the process type show as process entries. Every other type shows as
                    // a certificate.
                    if (NoteModel.MODEL_TYPE_PROCESS == item.type) {
                        ProcessItem(certificate = item)
                    } else {
                        CertificateItem(certificate = item, activity, context)
                    }
                }
            }
        }
    }
}
