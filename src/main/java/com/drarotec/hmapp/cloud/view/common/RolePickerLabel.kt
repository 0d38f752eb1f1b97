/*
 * Shows a role by its detail name, or empty text when the name is null.
 */
package com.drarotec.hmapp.cloud.view.common

import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean

private val RolePickerLabel: (CloudRoleBean) -> String = { item -> item.sItemDetailName ?: "" }
