/*
 * Predicate that says whether currentCount can still advance within records.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

internal class HasNextRecord(private val model: CloudBindCustomerViewModel) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // With 3 records, this is true at 0 or 1 and false at 2.
        return model.currentCount < model.records.size - 1
    }
}
