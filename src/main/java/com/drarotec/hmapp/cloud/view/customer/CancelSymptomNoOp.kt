/*
 * A no-argument callback that does nothing when it is called.
 */
package com.drarotec.hmapp.cloud.view.customer

internal object CancelSymptomNoOp : () -> Unit {
    override fun invoke() {}
}
