/*
 * Resets field title by handing empty strings for both label and value to applyFieldChange.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

private class CloudAddAppointActivityDepartPicker5(private val title: String, private val vm: CloudAddAppointViewModel) : () -> Unit {
    override fun invoke() {
        vm.applyFieldChange(title = title, label = "", value = "")
    }
}
