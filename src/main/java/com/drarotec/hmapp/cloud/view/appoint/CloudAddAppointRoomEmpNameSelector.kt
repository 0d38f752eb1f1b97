/*
 * Maps a room employee to its dcrEmp for display, or an empty string when that is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean

internal object CloudAddAppointRoomEmpNameSelector : (CloudRoomEmpBean) -> String {
    override fun invoke(it: CloudRoomEmpBean): String {
        return it.dcrEmp.orEmpty()
    }
}
