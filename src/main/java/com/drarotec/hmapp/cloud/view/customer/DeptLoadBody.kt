/*
 * Fetches base data from the activity's view model into the state, then raises the flag.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan

internal suspend fun deptLoadBody(
    activity: CloudProjectRefundActivity,
    state: MutableState<List<CloudBaseItemBan>?>,
    flag: MutableState<Boolean>
) {
    state.value = activity.viewModel.getBaseDataAsync()
    // Set after the list is stored, so anything the flag shows already has its items.
    flag.value = true
}
