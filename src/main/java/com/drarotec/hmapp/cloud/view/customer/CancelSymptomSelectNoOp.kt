/*
 * An empty click handler, passed to the read-only symptom field in CancelSymptomDialogContent.
 */
package com.drarotec.hmapp.cloud.view.customer

internal object CancelSymptomSelectNoOp : () -> Unit {
    override fun invoke() {}
}
