/*
 * Pushes the four project-type levels from a picker into the view model, then reloads, so one call
 * applies the whole choice.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudProjectTypeBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudSelectChangeProjectViewModel

internal class ApplyTypesCallback(
    private val model: CloudSelectChangeProjectViewModel
) : (CloudProjectTypeBean?, CloudProjectTypeBean?, CloudProjectTypeBean?, CloudProjectTypeBean?) -> Unit {
    override fun invoke(
        first: CloudProjectTypeBean?,
        second: CloudProjectTypeBean?,
        third: CloudProjectTypeBean?,
        fourth: CloudProjectTypeBean?
    ) {
        model.setFirstLevel(first)
        model.setSecondLevel(second)
        model.setThirdLevel(third)
        model.setFourthLevel(fourth)
        // Refresh runs only after all four levels are set, so the reload sees the complete new
        // selection and not a partial one.
        model.refresh()
    }
}
