/*
 * Returns an item's label for display, or an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

object DailyLabel : (CloudItemBean) -> String {
    override fun invoke(item: CloudItemBean): String {
        return item.label ?: ""
    }
}
