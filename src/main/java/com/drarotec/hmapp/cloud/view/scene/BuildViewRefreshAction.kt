/*
 * A no-argument callback that calls the view model's refreshInfo each time it is invoked.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

class BuildViewRefreshAction(
    private val model: CloudSceneBadgeViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.refreshInfo()
    }
}
