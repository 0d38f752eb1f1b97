/*
 * Tells whether a list entry is the selected employee by comparing hId; a null selection matches
 * only entries whose hId is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean

internal object CloudAddAppointEmpMatcher : (CloudRoomEmpBean, CloudRoomEmpBean?) -> Boolean {
    override fun invoke(item: CloudRoomEmpBean, bean: CloudRoomEmpBean?): Boolean {
        return item.hId == bean?.hId
    }
}
