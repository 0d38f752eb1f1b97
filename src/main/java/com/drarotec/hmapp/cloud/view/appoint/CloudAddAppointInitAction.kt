/*
 * A suspend action that asks the view model for the customer's data, but only when a customer id
 * is set and the form list already has entries.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope

class CloudAddAppointInitAction (private val activity: CloudAddAppointActivity) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        if(!TextUtils.isEmpty(activity.ctmId)){
            // With an empty form list the customer lookup is skipped entirely.
            if(activity.viewModel.formList.isNotEmpty()){
                //查询会员 转预约用户字段

                activity.viewModel.getWithCustomer(activity.ctmId)
            }
        }
    }

}
