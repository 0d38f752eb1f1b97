/*
 * Confirms a cancellation by handing the typed reason to onConfirm and then running onCancel, or
 * shows a notice and stops when the reason is empty.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.text.TextUtils

import androidx.compose.runtime.MutableState

import unnamed.LogUtil

internal class CancelConfirmAction(
    private val onConfirm: (String) -> Unit,
    private val onCancel: () -> Unit,
    private val state: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // An empty reason returns here, so neither onConfirm nor onCancel runs.
        if (TextUtils.isEmpty(getInputTextValue(state))) {
            LogUtil.show("请输入作废症状的原因")
            return
        }
        onConfirm(getInputTextValue(state))
        onCancel()
    }
}
