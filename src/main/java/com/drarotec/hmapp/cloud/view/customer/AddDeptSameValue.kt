/*
 * Treats two items as the same when their value fields match; labels are ignored.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan

internal val AddDeptSameValue: (CloudBaseItemBan, CloudBaseItemBan) -> Boolean = { a, b ->
    a.value == b.value
}
