/*
 * Suspends while the activity's view model loads the default employee list.
 */
package com.drarotec.hmapp.cloud.view.appoint

class EmpListReloader(private val activity: CloudSlotAppointActivity) {
    suspend fun run() {
        activity.getViewModel().loadEmpListDefault()
    }
}
