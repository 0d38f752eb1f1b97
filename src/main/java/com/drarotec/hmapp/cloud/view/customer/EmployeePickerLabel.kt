/*
 * Gives an employee tree node's label for display, or an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan

object EmployeePickerLabel : Function1<CloudEmployeeTreeBan, String> {
    override fun invoke(it: CloudEmployeeTreeBan) = it.label ?: ""
}
