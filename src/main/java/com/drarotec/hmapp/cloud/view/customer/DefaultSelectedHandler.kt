/*
 * Closes the default-flag picker, then stores the chosen item's value on the edited phone as a
 * Boolean.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddPhoneViewModel

internal class DefaultSelectedHandler(
    private val model: CloudAddPhoneViewModel,
    private val expanded: MutableState<Boolean>
) : (CloudItemBean) -> Unit {
    override fun invoke(selected: CloudItemBean) {
        CloudAddPhoneActivity.setDefaultExpanded(expanded, false)
        // A null value stores null, and any text other than "true", case ignored, becomes false.
        model.phoneBean?.hTelDefault = selected.value?.let { it.toBoolean() }
    }
}
