/*
 * Unsets the edited phone's default flag by writing null, and does nothing when phoneBean is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddPhoneViewModel

internal class ClearDefaultAction(
    private val model: CloudAddPhoneViewModel
) : () -> Unit {
    override fun invoke() {
        model.phoneBean?.hTelDefault = null
    }
}
