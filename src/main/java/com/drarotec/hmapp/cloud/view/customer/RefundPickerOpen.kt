/*
 * Opens the picker by setting the shared expanded flag to true; invoke forwards to show.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

/**
 * 项目退卡/销卡明细：选择器展开。
 */
class RefundPickerOpen(private val expanded: MutableState<Boolean>) : () -> Unit {

    fun show() {
        expanded.value = true
    }

    override fun invoke() {
        show()
    }
}
