/*
 * Writes each typed refund amount into the shared state; invoke forwards to onInput, so the object
 * can serve as a callback.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

/**
 * 项目退卡/销卡明细：退款账户金额输入回调。
 */
class RefundAccountOnInput(private val state: MutableState<String?>) : (String) -> Unit {

    fun onInput(it: String) {
        state.value = it
    }

    override fun invoke(p1: String) {
        onInput(p1)
    }
}
