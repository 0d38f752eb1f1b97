package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

/**
 * Callback that calls refresh on the model with no loading check, state change or guard of its own.
 */
class RefreshAction private constructor(private val refresh: () -> Unit) : () -> Unit {
    constructor(model: CloudBindCustomerViewModel) : this({ model.refresh() })
    constructor(model: CloudSceneViewModel) : this({ model.refresh() })

    override fun invoke() {
        refresh()
    }
}
