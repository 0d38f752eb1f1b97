/*
 * Suspending reload action that ignores its scope argument and calls the view model's
 * loadEmpListDefault.
 */
package com.drarotec.hmapp.cloud.view.appoint

import kotlinx.coroutines.CoroutineScope

class BuildViewEmpListReload(private val activity: CloudSlotAppointActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CloudSlotAppointActivity.getViewModel(activity).loadEmpListDefault()
    }
}
