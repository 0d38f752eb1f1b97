/*
 * Maps an item to its label, or to empty text when the label is null.
 */
package com.drarotec.hmapp.cloud.view.pay

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal object CloudReceiveDailyPickerLabel : (CloudItemBean) -> String {
    override fun invoke(p1: CloudItemBean): String = p1.label ?: ""
}
