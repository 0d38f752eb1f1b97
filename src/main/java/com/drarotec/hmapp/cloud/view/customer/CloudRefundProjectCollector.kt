/*
 * Turns each refund-check result into a launch of CloudProjectRefundActivity, passing the customer
 * id and the hId of every refund entry as a string list.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.drarotec.hmapp.cloud.bean.customer.CloudCheckProjectRefundBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudOrderInfoViewModel
import kotlinx.coroutines.flow.FlowCollector

class CloudRefundProjectCollector(
    private val context: Context,
    private val model: CloudOrderInfoViewModel,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : FlowCollector<Result<CloudCheckProjectRefundBean>> {

    override suspend fun emit(value: Result<CloudCheckProjectRefundBean>) {
        val projectRefundBean = value.getOrNull()
        // Unlike the change flow, a success with a null bean still launches, just with an empty id
        // list.
        if (value.isSuccess) {
            val intent = Intent(
                context,
                CloudProjectRefundActivity::class.java
            )
            // putStringArrayListExtra takes an ArrayList, so the mapped ids are copied into one;
            // two refund entries give two ids, and null refundDtos gives none.
            val ids = ArrayList(
                projectRefundBean?.refundDtos?.map { it.hId } ?: listOf()
            )
            intent.putExtra("customerId", model.customerId)
            intent.putStringArrayListExtra("ctmpayIds", ids)
            launcher.launch(intent)
        }
    }

}
