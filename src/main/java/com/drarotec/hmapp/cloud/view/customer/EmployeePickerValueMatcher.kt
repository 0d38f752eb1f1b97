/*
 * Matches a listed employee to the selection by equal value fields; with no selection, it compares
 * against null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan

internal object EmployeePickerValueMatcher : (CloudEmployeeTreeBan, CloudEmployeeTreeBan?) -> Boolean {
    override fun invoke(employee: CloudEmployeeTreeBan, selected: CloudEmployeeTreeBan?): Boolean =
        employee.value == selected?.value
}
