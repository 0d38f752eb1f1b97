/*
 * Opens the default-flag picker and preselects the item that pickDefault chooses from the edited
 * phone's hTelDefault and the two candidate items.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddPhoneViewModel

internal class ApplyDefaultAction(
    private val model: CloudAddPhoneViewModel,
    private val expanded: MutableState<Boolean>,
    private val first: CloudItemBean?,
    private val second: CloudItemBean?,
    private val selectedState: MutableState<CloudItemBean?>
) : () -> Unit {
    override fun invoke() {
        CloudAddPhoneActivity.setDefaultExpanded(expanded, true)
        // A missing phoneBean gives null here, and that null is passed on to pickDefault
        // unchanged.
        val current = model.phoneBean?.hTelDefault
        CloudAddPhoneActivity.setDefaultSelected(
            selectedState,
            CloudAddPhoneActivity.pickDefault(current, first, second)
        )
    }
}
