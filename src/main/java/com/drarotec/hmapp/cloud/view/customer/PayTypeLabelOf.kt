/*
 * Gives the display text for a payment type, which is its payName or an empty string when it is
 * null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudPaymentTypeBean

internal object PayTypeLabelOf : (CloudPaymentTypeBean) -> String {
    override fun invoke(it: CloudPaymentTypeBean): String = it.payName.orEmpty()
}
