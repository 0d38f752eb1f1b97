/*
 * On submit, stores the text with spaces at both ends trimmed under the bean's sEnCode key; input
 * of only spaces is stored as an empty string.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel

private class SEnCodeTextSubmitter(
    val model: CloudCtmInfoViewModel,
    val bean: CloudFormBean,
) : (String) -> Unit {
    override fun invoke(value: String) = onAction(value)

    private fun onAction(newValue: String) {
        model.setFieldValue(bean.sEnCode, newValue.trim())
    }
}
