/*
 * A no-argument callback that calls refreshInfo on the view model whenever it is invoked.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

class DeviceOfflineRefreshAction(
    private val model: CloudSceneBadgeViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.refreshInfo()
    }
}
