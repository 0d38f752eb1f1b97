/*
 * Handles a type choice. It collapses the dropdown, then stores the item's label and its
 * other.dataValue under key, without resetting any other field.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

//备注：CRTypePicker选中项回调 — 更新所选字段（CloudSelectItemBean）
class TypePickerSelect(
    private val model: CloudAddFilmingViewModel,
    private val key: String,
    private val expandedState: MutableState<Boolean>
) : (CloudSelectItemBean) -> Unit {
    override fun invoke(selected: CloudSelectItemBean) {
        CloudAddFilmingActivity.setTypeExpandedState(expandedState, false)
        // If other is null, a null value is stored, but the label is still written.
        model.updateField(
            key, selected.label, selected.other?.dataValue
        )
    }
}
