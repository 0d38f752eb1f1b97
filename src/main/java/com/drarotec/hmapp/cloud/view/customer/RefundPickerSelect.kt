/*
 * Picker click handler tying the expanded state to the selection callback; invoke forwards to
 * onItemSelected.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/**
 * 项目退卡/销卡明细：选择器选项点击。
 * 关闭选择器后把选项的值传给 onSelected。
 */
class RefundPickerSelect(
    private val onSelected: (String) -> Unit,
    private val expanded: MutableState<Boolean>
) : (CloudItemBean) -> Unit {

    fun onItemSelected(it: CloudItemBean) {
        expanded.value = false
        // A null value is passed on as an empty string, so onSelected always receives a non-null
        // String.
        onSelected(it.value.orEmpty())
    }

    override fun invoke(p1: CloudItemBean) {
        onItemSelected(p1)
    }
}
