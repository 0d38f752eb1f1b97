/*
 * Handles a room choice. It collapses the dropdown, stores the chosen label and value under key,
 * and then empties ctf_visitdoctor_id.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

//备注：CRRoomPicker选中项回调 — 更新所选字段并清空 ctf_visitdoctor_id
class RoomPickerSelect(
    private val model: CloudAddFilmingViewModel,
    private val key: String,
    private val expandedState: MutableState<Boolean>
) : (CloudItemBean) -> Unit {
    override fun invoke(selected: CloudItemBean) {
        CloudAddFilmingActivity.setRoomExpandedState(expandedState, false)
        // The doctor field is reset on every selection, even when the same room is picked again.
        model.updateField(
            key, selected.label, selected.value
        )
        //诊室变化后清空接诊医生
        model.updateField(
            "ctf_visitdoctor_id",
            "",
            ""
        )
    }
}
