/*
 * Forwards each slot cell click to the wrapped callback, adding no behaviour of its own.
 */
package com.drarotec.hmapp.cloud.view.appoint

internal class SlotCellClickHandler(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
