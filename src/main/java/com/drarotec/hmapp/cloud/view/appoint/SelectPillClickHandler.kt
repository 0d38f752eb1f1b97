/*
 * Wraps a click callback and forwards each invocation to it unchanged.
 */
package com.drarotec.hmapp.cloud.view.appoint

internal class SelectPillClickHandler(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
