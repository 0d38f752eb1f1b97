/*
 * Treats two items as equal when their value fields match, so a null second item matches only a
 * null value.
 */
package com.drarotec.hmapp.cloud.view.pay

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal object CloudReceiveDailyPickerSameValue : (CloudItemBean, CloudItemBean?) -> Boolean {
    override fun invoke(p1: CloudItemBean, b: CloudItemBean?) = p1.value == b?.value
}
