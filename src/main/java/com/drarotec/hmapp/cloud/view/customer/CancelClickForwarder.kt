/*
 * Wraps a no-argument callback so that calling the wrapper just runs it.
 */
package com.drarotec.hmapp.cloud.view.customer

internal class CancelClickForwarder(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
