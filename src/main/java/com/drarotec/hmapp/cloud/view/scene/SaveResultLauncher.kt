package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

/**
 * Connects the view model's save results to the activity through a SaveResultCollector.
 */
class SaveResultLauncher(
    private val model: CloudBindCustomerViewModel,
    private val activity: CloudBindCustomerActivity
) {
    // Collects save results until the coroutine is cancelled; never returns normally.
    suspend fun launch(): Nothing = model.resultState.collect(SaveResultCollector(activity))
}
