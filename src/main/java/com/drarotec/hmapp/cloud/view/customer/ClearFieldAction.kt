/*
 * Click action that clears one form field in the view model, under the bean's sEnCode key.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel

private class ClearFieldAction(
    private val model: CloudCtmInfoViewModel,
    private val bean: CloudFormBean,
) : () -> Unit {
    override fun invoke() = onClick()

    private fun onClick() {
        // Stores an empty string, not null.
        model.setFieldValue(bean.sEnCode, "")
    }
}
