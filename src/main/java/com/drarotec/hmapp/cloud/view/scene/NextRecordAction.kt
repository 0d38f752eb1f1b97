/*
 * Callback that raises currentCount by one; it checks no upper bound, which is the limit
 * HasNextRecord tests.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

internal class NextRecordAction(private val model: CloudBindCustomerViewModel) : Function0<Unit> {
    override fun invoke() {
        val oldVal = model.currentCount
        model.currentCount = oldVal + 1
    }
}
