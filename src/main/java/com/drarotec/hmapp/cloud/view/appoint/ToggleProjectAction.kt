/*
 * Binds one project bean to a no-argument callback that asks the view model to toggle that bean's
 * selection.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointProjectBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointProjectViewModel

internal class ToggleProjectAction(
    private val model: CloudAppointProjectViewModel,
    private val bean: CloudAppointProjectBean
) : () -> Unit {
    override fun invoke() = model.toggleSelected(bean)
}
