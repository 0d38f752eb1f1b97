/*
 * Gives a department's label for display, or an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan

object DeptPickerLabel : Function1<CloudBaseItemBan, String> {
    override fun invoke(it: CloudBaseItemBan) = it.label ?: ""
}
