/*
 * Suspend helper that skips the refresh while the model reports isLoading.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

suspend fun refreshIfIdle(model: CloudBindCustomerViewModel) {
    if (!model.isLoading) model.refresh()
}
