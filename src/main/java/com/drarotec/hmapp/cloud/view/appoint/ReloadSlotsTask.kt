/*
 * Suspends while the view model refreshes the slots, the same call as the refresh task.
 */
package com.drarotec.hmapp.cloud.view.appoint

/**
 * 重新加载号源任务。
 */
private class ReloadSlotsTask(private val activity: CloudNoSlotAppointActivity) {
    suspend fun run() {
        activity.viewModel.refreshSlots()
    }
}
