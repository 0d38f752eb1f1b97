/*
 * Waits for the view model's employee data, then passes the list to setEmployeeItems and true to
 * setEmployeeLoading.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudVisibleRangeViewModel

internal suspend fun AddEmployeeLoad(
    model: CloudVisibleRangeViewModel,
    items: MutableState<List<CloudBaseItemBan>>,
    loading: MutableState<Boolean>
) {
    val list = model.getEmployeeDataAsync()
    setEmployeeItems(items, list)
    // Runs only after the fetch returns, so an exception from the fetch skips both setters.
    setEmployeeLoading(loading, true)
}
