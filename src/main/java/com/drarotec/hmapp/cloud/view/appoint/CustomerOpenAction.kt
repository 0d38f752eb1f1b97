/*
 * Opens the detail screen for the customer on the current appointment. The cloud service version
 * decides which of two detail screens is used.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.content.Context
import android.content.Intent
import unnamed.ModuleType
import com.drarotec.hmapp.cloud.view.customer.CloudCustomerInfoActivity
import com.drarotec.hmapp.refactor2.activity.HmcCustomerDetailActivity
import unnamed.ServiceVersionUtils

/**
 * 打开客户详情动作。
 *
 * 根据云版本决定打开哪个客户详情页面。
 */
internal class CustomerOpenAction(private val context: Context, private val activity: CloudAddAppointActivity) : () -> Unit {
    override fun invoke() {
        // If isCloudBigVersion passes for 4090000, the customer info activity is started with an
        // explicit intent and a fromType of "appointList". Otherwise the older detail screen's own
        // start helper is called.
        if (ServiceVersionUtils.isCloudBigVersion(context, 4090000)) {
            val intent = Intent(context, CloudCustomerInfoActivity::class.java)
            // ctfCtmId is null when the view model has no bean, and the extra then holds null.
            intent.putExtra("customerId", activity.viewModel.getBean()?.ctfCtmId)
            intent.putExtra("fromType", "appointList")
            activity.startActivity(intent)
        } else {
            HmcCustomerDetailActivity.start(context, ModuleType.OPERATION_TYPE, activity.viewModel.getBean()?.ctfCtmId)
        }
    }
}
