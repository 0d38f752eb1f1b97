/*
 * Returns an item's label, or an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan

private object BaseItemLabelSelector : (CloudBaseItemBan) -> String {
    override fun invoke(it: CloudBaseItemBan): String {
        return it.label ?: ""
    }
}
