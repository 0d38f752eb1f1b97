/*
 * Zero-argument callback that forwards to the model's getEmpSmartIDCardDeviceDetail, adding no
 * state or checks of its own.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

internal class EmpDeviceDetailAction(private val model: CloudBindCustomerViewModel) : Function0<Unit> {
    override fun invoke() {
        model.getEmpSmartIDCardDeviceDetail()
    }
}
