/*
 * Clears the picker's form field under key by passing an empty label and an empty value to
 * updateField.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

//备注：CRRoomPicker清空 — 清空所选字段
class RoomPickerClear(
    private val model: CloudAddFilmingViewModel,
    private val key: String
) : () -> Unit {
    override fun invoke() {
        model.updateField(key, "", "")
    }
}
