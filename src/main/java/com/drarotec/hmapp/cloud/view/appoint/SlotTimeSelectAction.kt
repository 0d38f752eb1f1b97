/*
 * Stores the slot time the user chose on the tool bean and replaces any earlier choice. This
 * action never sets the slot time to null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.appoint.CloudAppointToolBean
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotTimeBean

/**
 * slot time 选择 -> 写入 bean.slotTime
 */
internal class SlotTimeSelectAction(private val bean: CloudAppointToolBean) :
    (CloudSlotTimeBean) -> Unit {
    override fun invoke(it: CloudSlotTimeBean) {
        bean.slotTime = it
    }
}
