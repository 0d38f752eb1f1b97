/*
 * Turns a no-argument call into onChecked(true), so it always reports checked.
 */
package com.drarotec.hmapp.cloud.view.customer

internal class SelectTrueCallback(
    private val onChecked: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = onChecked(true)
}
