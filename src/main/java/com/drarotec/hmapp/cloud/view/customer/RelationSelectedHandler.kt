/*
 * Closes the relation picker, then copies the chosen item's name and value onto the edited phone.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddPhoneViewModel

internal class RelationSelectedHandler(
    private val model: CloudAddPhoneViewModel,
    private val expanded: MutableState<Boolean>
) : (CloudItemBean) -> Unit {
    override fun invoke(selected: CloudItemBean) {
        CloudAddPhoneActivity.setRelationExpanded(expanded, false)
        // The name and value are written together so the shown name and the stored relation stay
        // paired, and null fields are copied as null.
        model.phoneBean?.hTelRelationName = selected.name
        model.phoneBean?.hTelRelation = selected.value
    }
}
