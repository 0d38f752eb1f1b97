/*
 * Must be called from a coroutine, and it writes the relation options into the relations state
 * before it sets the picker state to open.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddPhoneViewModel

// Fetches the relation options, then opens the relation picker.
internal suspend fun loadRelations(
    model: CloudAddPhoneViewModel,
    relations: MutableState<List<CloudItemBean>>,
    expanded: MutableState<Boolean>
) {
    // The picker opens only after getRelation returns, so it never shows without the fetched list,
    // and if getRelation throws, the picker stays closed.
    CloudAddPhoneActivity.setRelationList(relations, model.getRelation())
    CloudAddPhoneActivity.setRelationExpanded(expanded, true)
}
