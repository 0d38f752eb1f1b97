/*
 * Writes submitted text into the field named by sEnCode, in the same way as
 * CloudAddAppointSaveFieldAction.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class CloudAddAppointSubmitTextAction(
    private val viewModel: CloudAddAppointViewModel,
    private val formBean: CloudFormBean
) : (String) -> Unit {
    override fun invoke(value: String) {
        // For example, " 138 " becomes "138", and that trimmed string is used as both the text and
        // the value.
        viewModel.applyFieldChange(formBean.sEnCode, value.trim(), value.trim())
    }
}
