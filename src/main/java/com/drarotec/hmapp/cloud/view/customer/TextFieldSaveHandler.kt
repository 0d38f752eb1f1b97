/*
 * Saves a text field through saveFieldValue under the bean's sEnCode key, passing the trimmed text
 * as both the second and third arguments.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel

private class TextFieldSaveHandler(
    val model: CloudCtmInfoViewModel,
    val bean: CloudFormBean,
) : (String) -> Unit {
    override fun invoke(value: String) = onSave(value)

    private fun onSave(newValue: String) {
        // Trimming runs once per argument, and both calls give the same string.
        model.saveFieldValue(
            bean.sEnCode,
            newValue.trim(),
            newValue.trim(),
        )
    }
}
