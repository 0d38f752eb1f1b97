package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

/**
 * Callback that asks the model for the next batch of records, with no guard of its own against
 * repeated calls.
 */
class LoadMoreAction private constructor(private val loadMore: () -> Unit) : () -> Unit {
    constructor(model: CloudBindCustomerViewModel) : this({ model.loadMore() })
    constructor(model: CloudSceneViewModel) : this({ model.loadMore() })

    override fun invoke() {
        loadMore()
    }
}
