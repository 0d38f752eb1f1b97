package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

/**
 * Callback that runs loadMore, with no guard of its own against repeated calls.
 */
class LoadMoreAction(private val model: CloudSceneViewModel) : () -> Unit {
    override fun invoke() {
        model.loadMore()
    }
}
