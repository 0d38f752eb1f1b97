/*
 * Saves entered text into the field named by sEnCode, passing the trimmed string as both its text
 * and its value.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class CloudAddAppointSaveFieldAction(
    private val viewModel: CloudAddAppointViewModel,
    private val formBean: CloudFormBean
) : (String) -> Unit {
    override fun invoke(value: String) {
        // For example, "  abc " is stored as "abc" in both positions.
        viewModel.applyFieldChange(formBean.sEnCode, value.trim(), value.trim())
    }
}
