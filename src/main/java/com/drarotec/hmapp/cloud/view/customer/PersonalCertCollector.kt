/*
 * Turns each certResult emission into navigation: a successful result with a non-empty
 * verificationUrl calls onSuccess and then starts RealNameAuthActivity with the url and
 * transactionId as extras. Null values, failures, null beans and empty urls are ignored.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.drarotec.hmapp.cloud.bean.customer.CloudPersonalCertBean
import com.drarotec.hmapp.refactor2.activity.RealNameAuthActivity
import kotlinx.coroutines.flow.FlowCollector

class PersonalCertCollector(
    private val onSuccess: () -> Unit,
    private val context: Context
) : FlowCollector<Result<CloudPersonalCertBean?>?> {
    override suspend fun emit(value: Result<CloudPersonalCertBean?>?) {
        if (value?.isSuccess == true) {
            value.getOrNull()?.let {
                // TextUtils.isEmpty treats null and "" alike, so both skip the callback.
                if (!TextUtils.isEmpty(it.verificationUrl)) {
                    onSuccess()
                    val intent = Intent(context, RealNameAuthActivity::class.java).apply {
                        putExtra("verificationUrl", it.verificationUrl)
                        putExtra("transactionId", it.transactionId)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }
}
