/*
 * Matches roles by sItemDetailValue, so a null selection matches only a role whose value is null.
 */
package com.drarotec.hmapp.cloud.view.common

import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean

private val RolePickerSameValue: (CloudRoleBean, CloudRoleBean?) -> Boolean = { item, selected ->
    item.sItemDetailValue == selected?.sItemDetailValue
}
