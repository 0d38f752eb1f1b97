/*
 * Returns a subject's label, or an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.customer.CloudSubjectBean

private object SubjectLabelSelector : (CloudSubjectBean) -> String {
    override fun invoke(it: CloudSubjectBean): String {
        return it.label ?: ""
    }
}
