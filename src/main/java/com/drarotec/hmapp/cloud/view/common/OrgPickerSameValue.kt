/*
 * Matches tree nodes by value, so a null selection matches only a node whose value is null.
 */
package com.drarotec.hmapp.cloud.view.common

import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan

private val OrgPickerSameValue: (CloudEmployeeTreeBan, CloudEmployeeTreeBan?) -> Boolean =
    { item, selected -> item.value == selected?.value }
