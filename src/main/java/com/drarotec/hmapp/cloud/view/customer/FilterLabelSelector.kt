/*
 * Maps an item to its label, using an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal object FilterLabelSelector : (CloudItemBean) -> String {
    override fun invoke(item: CloudItemBean): String {
        return item.label ?: ""
    }
}
