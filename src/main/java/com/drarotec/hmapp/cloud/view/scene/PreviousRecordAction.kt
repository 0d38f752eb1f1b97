/*
 * Callback that lowers currentCount by one; it checks no lower bound, which is the limit
 * HasPreviousRecord tests.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

internal class PreviousRecordAction(private val model: CloudBindCustomerViewModel) : Function0<Unit> {
    override fun invoke() {
        val oldVal = model.currentCount
        model.currentCount = oldVal - 1
    }
}
