/*
 * Gives the display text for a CloudBaseItemBan, which is its label or an empty string when the
 * label is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan

internal object DeptLabelOf : (CloudBaseItemBan) -> String {
    override fun invoke(it: CloudBaseItemBan): String = it.label.orEmpty()
}
