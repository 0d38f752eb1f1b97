/*
 * Opens the phone-type picker and preselects the item that pickPhoneType chooses from the edited
 * phone's hTelCategory and the two candidate items.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddPhoneViewModel

internal class ApplyPhoneTypeAction(
    private val model: CloudAddPhoneViewModel,
    private val expanded: MutableState<Boolean>,
    private val first: CloudItemBean?,
    private val second: CloudItemBean?,
    private val selectedState: MutableState<CloudItemBean?>
) : () -> Unit {
    override fun invoke() {
        CloudAddPhoneActivity.setPhoneTypeExpanded(expanded, true)
        // A missing phoneBean gives null here, and that null is passed on to pickPhoneType
        // unchanged.
        val current = model.phoneBean?.hTelCategory
        CloudAddPhoneActivity.setPhoneTypeSelected(
            selectedState,
            CloudAddPhoneActivity.pickPhoneType(current, first, second)
        )
    }
}
