/*
 * Shows an organization tree node by its label, or empty text when the label is null.
 */
package com.drarotec.hmapp.cloud.view.common

import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan

private val OrgPickerLabel: (CloudEmployeeTreeBan) -> String = { item -> item.label ?: "" }
