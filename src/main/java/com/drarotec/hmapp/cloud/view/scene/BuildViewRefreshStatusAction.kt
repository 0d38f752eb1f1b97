/*
 * When invoked, it first refreshes the device status and then calls refresh on the view model, in
 * that order.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

class BuildViewRefreshStatusAction(
    private val model: CloudSceneBadgeViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.refreshDeviceStatus()
        model.refresh()
    }
}
