/*
 * Gives an item's label from its name, or an empty string when the name is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private object CommonItemNameLabel : (CloudItemBean) -> String {
    override fun invoke(item: CloudItemBean): String {
        return item.name ?: ""
    }
}
