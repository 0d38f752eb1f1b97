/*
 * Exposes the view model's reload call as a no-argument callback that UI code can hold.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointProjectViewModel

internal class ReloadAction(
    private val model: CloudAppointProjectViewModel
) : () -> Unit {
    override fun invoke() = model.reload()
}
