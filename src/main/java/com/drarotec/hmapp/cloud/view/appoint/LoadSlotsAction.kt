/*
 * Suspend block with a CoroutineScope receiver, so it can be handed to launch, that calls refresh
 * on the activity's view model; the scope itself is unused.
 */
package com.drarotec.hmapp.cloud.view.appoint

import kotlinx.coroutines.CoroutineScope

private class LoadSlotsAction(
    private val activity: CloudNoSlotAppointActivity,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CloudNoSlotAppointActivity.getViewModel(activity).refresh()
    }
}
