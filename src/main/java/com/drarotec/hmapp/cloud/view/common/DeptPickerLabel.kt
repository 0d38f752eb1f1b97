/*
 * Shows a department by its full name, or empty text when the name is null.
 */
package com.drarotec.hmapp.cloud.view.common

import com.drarotec.hmapp.cloud.bean.common.CloudDeptBean

private val DeptPickerLabel: (CloudDeptBean) -> String = { item -> item.sFullName ?: "" }
