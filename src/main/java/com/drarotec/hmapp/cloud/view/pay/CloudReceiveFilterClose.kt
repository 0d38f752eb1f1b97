/*
 * Hides the filter panel without copying the pending dates into the view model.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.runtime.MutableState

internal class CloudReceiveFilterClose(private val filterShown: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        filterShown.value = false
    }
}
