/*
 * Treats two CloudBaseItemBan items as the same when their value fields are equal, so a null
 * second item matches only a null value.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan

private object DeptSameValue : (CloudBaseItemBan, CloudBaseItemBan?) -> Boolean {
    override fun invoke(a: CloudBaseItemBan, b: CloudBaseItemBan?): Boolean = a.value == b?.value
}
