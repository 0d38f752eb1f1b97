/*
 * Gives an item's label for display, or empty text when null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan

internal val AddDeptLabel: (CloudBaseItemBan) -> String = { it.label ?: "" }
