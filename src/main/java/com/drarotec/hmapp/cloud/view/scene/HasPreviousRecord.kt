/*
 * Predicate that is true whenever currentCount is above zero, so stepping back stays in range.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

internal class HasPreviousRecord(private val model: CloudBindCustomerViewModel) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return model.currentCount > 0
    }
}
