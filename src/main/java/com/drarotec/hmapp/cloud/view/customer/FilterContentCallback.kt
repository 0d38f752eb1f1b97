/*
 * Forwards each no-argument call straight to the dismiss action given at construction.
 */
package com.drarotec.hmapp.cloud.view.customer

internal class FilterContentCallback(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() = onDismiss()
}
