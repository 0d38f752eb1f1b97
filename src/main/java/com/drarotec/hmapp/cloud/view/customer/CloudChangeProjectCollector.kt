/*
 * Turns each loaded change-project result into a launch of CloudChangeProjectActivity through the
 * given result launcher, passing the customer id from the view model and the loaded bean.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.drarotec.hmapp.cloud.bean.customer.CloudChangeProjectBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudOrderInfoViewModel
import kotlinx.coroutines.flow.FlowCollector

class CloudChangeProjectCollector(
    private val context: Context,
    private val model: CloudOrderInfoViewModel,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : FlowCollector<Result<CloudChangeProjectBean>> {

    override suspend fun emit(value: Result<CloudChangeProjectBean>) {
        val projectBean = value.getOrNull()
        // Failed results and successful results with no bean are dropped with no launch and no
        // message.
        if (value.isSuccess && projectBean != null) {
            val intent = Intent(
                context,
                CloudChangeProjectActivity::class.java
            )
            intent.putExtra("customerId", model.customerId)
            // The whole bean is attached under the key sourceProject, next to customerId.
            intent.putExtra("sourceProject", projectBean)
            launcher.launch(intent)
        }
    }

}
