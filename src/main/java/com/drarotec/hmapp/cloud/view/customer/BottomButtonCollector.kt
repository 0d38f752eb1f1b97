/*
 * Collects a flow of Result<Boolean>. Each successful value sets result code 305 on the activity
 * and then finishes it, and a failed value does nothing.
 */
package com.drarotec.hmapp.cloud.view.customer

import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(
    private val activity: CloudRechargeCouponActivity
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        // Only isSuccess is checked, so a success that carries false still finishes the activity.
        if (value.isSuccess) {
            activity.setResult(305)
            activity.finish()
        }
    }
}
