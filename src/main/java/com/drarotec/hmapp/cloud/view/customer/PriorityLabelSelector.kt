/*
 * Returns a priority item's label, or an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private object PriorityLabelSelector : (CloudItemBean) -> String {
    override fun invoke(it: CloudItemBean): String {
        return it.label ?: ""
    }
}
