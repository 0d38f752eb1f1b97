/*
 * Matches employees by equal hId. A null other matches only a null hId.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.common.CloudRoomEmpBean

internal val RoomEmpIdComparator: (CloudRoomEmpBean, CloudRoomEmpBean?) -> Boolean = { bean, other ->
    bean.hId == other?.hId
}
