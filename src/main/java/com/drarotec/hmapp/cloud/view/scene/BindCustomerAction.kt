/*
 * Zero-argument callback that clears the model's duplicate-record flag, then batch-binds the
 * captured record id.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

internal class BindCustomerAction(private val model: CloudBindCustomerViewModel, private val recordId: String?) : Function0<Unit> {
    override fun invoke() {
        model.setDuplicateRecordFound(false)
        // Requires a non-null id.
        model.batchBindSmartIDCardRecordingForApp(recordId!!)
    }
}
