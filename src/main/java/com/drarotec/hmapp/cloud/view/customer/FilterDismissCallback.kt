/*
 * Hides by setting the shared Compose visibility state to false, so composables reading it
 * recompose.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

internal class FilterDismissCallback(
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
