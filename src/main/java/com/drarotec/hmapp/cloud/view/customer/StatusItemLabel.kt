/*
 * Gives an item's name as its label, or an empty string when null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private object StatusItemLabel : (CloudItemBean) -> String {
    override fun invoke(item: CloudItemBean): String {
        return item.name ?: ""
    }
}
