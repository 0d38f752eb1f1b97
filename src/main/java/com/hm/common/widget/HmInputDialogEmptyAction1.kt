/*
 * Callback object whose invocation does nothing, usable as a () -> Unit.
 */
package com.hm.common.widget

internal object HmInputDialogEmptyAction1 : () -> Unit {
    override fun invoke() {
    }
}
