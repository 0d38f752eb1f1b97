package com.drarotec.hmapp.cloud.view.scene

import android.app.Activity

import kotlinx.coroutines.flow.FlowCollector

internal class SaveResultCollector(private val activity: CloudBindCustomerActivity) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        // On failure nothing happens: no result is set and the activity stays open.
        if (value.isSuccess) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
