/*
 * A no-argument callback that also calls the view model's refreshInfo on every invocation.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

class BuildViewRefreshInfoAction(
    private val model: CloudSceneBadgeViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.refreshInfo()
    }
}
