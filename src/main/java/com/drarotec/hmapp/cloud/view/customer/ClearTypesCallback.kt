/*
 * Sets all four project-type levels to null and then refreshes, so the view model reloads with
 * every level cleared.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudSelectChangeProjectViewModel

internal class ClearTypesCallback(
    private val model: CloudSelectChangeProjectViewModel
) : () -> Unit {
    override fun invoke() {
        model.setFirstLevel(null)
        model.setSecondLevel(null)
        model.setThirdLevel(null)
        model.setFourthLevel(null)
        model.refresh()
    }
}
