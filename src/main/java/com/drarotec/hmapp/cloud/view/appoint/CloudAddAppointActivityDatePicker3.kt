/*
 * Clears field title by passing an empty label and an empty value to the view model's
 * applyFieldChange.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

private class CloudAddAppointActivityDatePicker3(private val title: String, private val vm: CloudAddAppointViewModel) : () -> Unit {
    override fun invoke() {
        vm.applyFieldChange(title = title, label = "", value = "")
    }
}
