/*
 * Closes the change-project screen with RESULT_OK once a successful Boolean result arrives; a
 * failed result is ignored and the screen stays open.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

internal class FinishOnSuccessCollector(private val activity: CloudChangeProjectActivity) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        if (value.isSuccess) {
            value.getOrNull()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
