package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

/**
 * Callback that runs refresh, with no state change or guard of its own.
 */
class RefreshAction(private val model: CloudSceneViewModel) : () -> Unit {
    override fun invoke() {
        model.refresh()
    }
}
