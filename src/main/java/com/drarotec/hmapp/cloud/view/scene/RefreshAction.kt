package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

/**
 * Callback that calls refresh on the model with no loading check.
 */
internal class RefreshAction(private val model: CloudBindCustomerViewModel) : Function0<Unit> {
    override fun invoke() {
        model.refresh()
    }
}
