/*
 * Resets the edited phone's relation by blanking both its display name and its value, and is
 * skipped when phoneBean is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddPhoneViewModel

internal class ClearRelationAction(
    private val model: CloudAddPhoneViewModel
) : () -> Unit {
    override fun invoke() {
        model.phoneBean?.hTelRelationName = ""
        model.phoneBean?.hTelRelation = ""
    }
}
