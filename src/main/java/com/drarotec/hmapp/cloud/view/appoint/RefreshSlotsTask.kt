/*
 * Suspends while the activity's view model refreshes the slots.
 */
package com.drarotec.hmapp.cloud.view.appoint

/**
 * 刷新号源任务。
 */
private class RefreshSlotsTask(private val activity: CloudNoSlotAppointActivity) {
    suspend fun run() {
        activity.viewModel.refreshSlots()
    }
}
