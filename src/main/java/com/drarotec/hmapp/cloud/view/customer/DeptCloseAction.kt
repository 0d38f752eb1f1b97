/*
 * Clears the shared flag that deptLoadBody sets to true, hiding whatever that flag shows.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

internal class DeptCloseAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
