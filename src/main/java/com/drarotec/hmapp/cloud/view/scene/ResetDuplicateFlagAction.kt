/*
 * Callback that only clears the duplicate-record flag, the same first step BindCustomerAction
 * takes.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

internal class ResetDuplicateFlagAction(private val model: CloudBindCustomerViewModel) : Function0<Unit> {
    override fun invoke() {
        model.setDuplicateRecordFound(false)
    }
}
