/*
 * Treats two room items as the same when their value fields are equal. A null second item matches
 * only when the first item's value is null.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

//备注：CRRoomPicker 相同判定 (a, b) -> a.value == b?.value
object RoomPickerSameValue : (CloudItemBean, CloudItemBean?) -> Boolean {
    override fun invoke(
        a: CloudItemBean,
        b: CloudItemBean?
    ): Boolean {
        return a.value == b?.value
    }
}
