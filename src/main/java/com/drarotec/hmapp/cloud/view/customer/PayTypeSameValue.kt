/*
 * Matches payment types by hId, so a null second item matches only a type whose hId is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudPaymentTypeBean

private object PayTypeSameValue : (CloudPaymentTypeBean, CloudPaymentTypeBean?) -> Boolean {
    override fun invoke(a: CloudPaymentTypeBean, b: CloudPaymentTypeBean?): Boolean = a.hId == b?.hId
}
