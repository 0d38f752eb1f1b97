/*
 * Checks whether a department item is the selection by comparing value fields, so a null selection
 * matches only an item whose value is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan

object DeptPickerEquals : Function2<CloudBaseItemBan, CloudBaseItemBan?, Boolean> {
    override fun invoke(item: CloudBaseItemBan, ban: CloudBaseItemBan?) =
        item.value == ban?.value
}
