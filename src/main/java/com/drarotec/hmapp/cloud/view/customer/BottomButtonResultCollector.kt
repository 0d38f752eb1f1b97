/*
 * Closes the refund screen with an OK result once a collected result reports success; a failure is
 * ignored and the screen stays open.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity

import kotlinx.coroutines.flow.FlowCollector

internal class BottomButtonResultCollector(
    private val activity: CloudProjectRefundActivity
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        if (value.isSuccess) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
