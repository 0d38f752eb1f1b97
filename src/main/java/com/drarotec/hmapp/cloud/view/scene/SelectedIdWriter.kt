/*
 * String callback that stores each received id in the shared state through
 * CloudBindCustomerActivity.setSelectedId.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

internal class SelectedIdWriter(private val state: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(p: String) {
        CloudBindCustomerActivity.setSelectedId(state, p)
    }
}
