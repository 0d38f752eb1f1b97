/*
 * Starts a customer search when a form text field loses focus with text in it.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal class CloudAddAppointFieldChangeAction(
    private val viewModel: CloudAddAppointViewModel,
    private val formBean: CloudFormBean
) : (Boolean, String) -> Unit {
    override fun invoke(focused: Boolean, text: String) {
        // Searches only when focus is lost, the text is non-empty and no load is running, so
        // typing or a pending request starts nothing.
        if (!focused && text.length > 0 && !viewModel.loading) {
            viewModel.setSearchFinished(true)
            // The flag is already set here, so a field other than ctf_ctmMobile or ctf_ctmcode
            // sets it without running a search.
            if (formBean.sEnCode == "ctf_ctmMobile") {
                viewModel.searchCustomers("mobile", text)
            } else if (formBean.sEnCode == "ctf_ctmcode") {
                viewModel.searchCustomers("code", text)
            }
        }
    }
}
