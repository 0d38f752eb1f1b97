/*
 * Clears field title by passing empty strings for the label and value to applyFieldChange.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

private class CloudAddAppointActivityEmployeePicker3(private val title: String, private val vm: CloudAddAppointViewModel) : () -> Unit {
    override fun invoke() {
        vm.applyFieldChange(title = title, label = "", value = "")
    }
}
