/*
 * Save-click handler: a null or empty customer id shows a toast, and any other id starts the view
 * model's consultation-record check.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.text.TextUtils

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudBindCustomerViewModel

import unnamed.ToastUtils

class SaveClickAction(
    private val customerId: String?,
    private val model: CloudBindCustomerViewModel
) : () -> Unit {
    override fun invoke() {
        if (TextUtils.isEmpty(customerId)) {
            ToastUtils.show("请选择客户")
            return
        }
        // The isEmpty check above rules out null, so !! cannot throw.
        model.checkSmartIDCardHaveFaceToFaceConsultationRecord(customerId!!)
    }
}
