/*
 * Invoking this sets the tool bean's slot time to null and leaves its project as it is.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointToolBean

internal class ClearSlotTimeAction(private val bean: CloudAppointToolBean) : () -> Unit {
    override fun invoke() {
        bean.slotTime = null
    }
}
