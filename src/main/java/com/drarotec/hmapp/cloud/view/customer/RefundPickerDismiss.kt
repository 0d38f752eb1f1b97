/*
 * Closes the picker by setting the shared expanded flag to false; invoke forwards to dismiss.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

/**
 * 项目退卡/销卡明细：选择器关闭。
 */
class RefundPickerDismiss(private val expanded: MutableState<Boolean>) : () -> Unit {

    fun dismiss() {
        expanded.value = false
    }

    override fun invoke() {
        dismiss()
    }
}
