/*
 * No-op callback object, for any parameter requiring a () -> Unit.
 */
package com.hm.common.widget

internal object HmInputDialogEmptyAction2 : () -> Unit {
    override fun invoke() {
    }
}
