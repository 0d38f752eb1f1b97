/*
 * Shows the filter panel by setting its shared visibility flag to true.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState

internal class CloudReceiveFilterOpen(private val filterShown: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        filterShown.value = true
    }
}
