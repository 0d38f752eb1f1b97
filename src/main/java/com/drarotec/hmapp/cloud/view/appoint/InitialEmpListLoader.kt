/*
 * Suspending call that loads the default employee list, the same as EmpListReloader.run.
 */
package com.drarotec.hmapp.cloud.view.appoint

class InitialEmpListLoader(private val activity: CloudSlotAppointActivity) {
    suspend fun run() {
        activity.getViewModel().loadEmpListDefault()
    }
}
