/*
 * Closes the dialog tied to the given open flag by setting it to false.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

internal class ActivityItemDismiss2(
    private val open: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        open.value = false
    }
}
