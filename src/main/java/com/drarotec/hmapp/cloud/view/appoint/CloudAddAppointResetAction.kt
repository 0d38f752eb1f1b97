/*
 * Clears the form field named by the bean's sEnCode, writing empty strings for both its text and
 * its value.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class CloudAddAppointResetAction(
    private val viewModel: CloudAddAppointViewModel,
    private val formBean: CloudFormBean
) : () -> Unit {
    override fun invoke() {
        viewModel.applyFieldChange(formBean.sEnCode, "", "")
    }
}
