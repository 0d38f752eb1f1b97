/*
 * A shared (Boolean) -> Unit that ignores its argument and does nothing.
 */
package com.drarotec.hmapp.cloud.view.customer

internal object ProjectItemNoOp : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
