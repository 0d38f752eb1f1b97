/*
 * Waits for the view model's organize tree, then passes the list to setItemItems and true to
 * setItemLoading.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudVisibleRangeViewModel

internal suspend fun AddItemLoad(
    model: CloudVisibleRangeViewModel,
    items: MutableState<List<CloudBaseItemBan>>,
    loading: MutableState<Boolean>
) {
    val list = model.getTreeForOrganizeAsync()
    setItemItems(items, list)
    // Runs only after the fetch returns, so an exception from the fetch skips both setters.
    setItemLoading(loading, true)
}
