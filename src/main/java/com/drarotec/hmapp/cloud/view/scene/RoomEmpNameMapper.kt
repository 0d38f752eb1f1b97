/*
 * Gives an employee's display text as dcrEmp, or "" when that is null.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean

internal val RoomEmpNameMapper: (CloudRoomEmpBean) -> String = { bean -> bean.dcrEmp ?: "" }
