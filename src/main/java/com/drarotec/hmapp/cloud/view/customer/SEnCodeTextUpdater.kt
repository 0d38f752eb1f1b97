/*
 * On each text change, writes the trimmed text under the bean's sEnCode key, so spaces typed at
 * either end never reach the stored value.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel

private class SEnCodeTextUpdater(
    val model: CloudCtmInfoViewModel,
    val bean: CloudFormBean,
) : (String) -> Unit {
    override fun invoke(value: String) = onValueChange(value)

    private fun onValueChange(newValue: String) {
        model.setFieldValue(bean.sEnCode, newValue.trim())
    }
}
