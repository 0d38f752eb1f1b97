/*
 * Waits for the view model's base data, then passes the list to setDeptItems and true to
 * setDeptLoading.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudVisibleRangeViewModel

internal suspend fun AddDeptLoad(
    model: CloudVisibleRangeViewModel,
    items: MutableState<List<CloudBaseItemBan>>,
    loading: MutableState<Boolean>
) {
    val list = model.getBaseDataAsync()
    setDeptItems(items, list)
    // Runs only after the fetch returns, so an exception from the fetch skips both setters.
    setDeptLoading(loading, true)
}
