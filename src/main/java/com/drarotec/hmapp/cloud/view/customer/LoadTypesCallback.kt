/*
 * Starts loading project types, then reports true to the caller; no result of loadProjectTypes is
 * read, so the true is sent regardless.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudSelectChangeProjectViewModel

internal class LoadTypesCallback(
    private val model: CloudSelectChangeProjectViewModel,
    private val onResult: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        model.loadProjectTypes()
        onResult(true)
    }
}
