/*
 * A no-argument callback that calls the view model's loadMore each time it is invoked.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

class BuildViewLoadMoreAction(
    private val model: CloudSceneBadgeViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.loadMore()
    }
}
