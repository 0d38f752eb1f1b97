/*
 * Closes the type dropdown by setting its expanded state to false through the activity's helper.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.compose.runtime.MutableState

//备注：CRTypePicker收起回调 — 收起类型弹窗
class TypePickerCollapse(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        CloudAddFilmingActivity.setTypeExpandedState(
            state, false
        )
    }
}
