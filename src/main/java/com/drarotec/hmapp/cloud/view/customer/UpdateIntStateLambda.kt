/*
 * An Int callback that copies its argument into the intValue of the held MutableIntState.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableIntState

private class UpdateIntStateLambda(private val state: MutableIntState) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        state.intValue = p1
    }
}
