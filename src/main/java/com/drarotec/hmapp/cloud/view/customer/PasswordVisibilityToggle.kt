/*
 * Click handler that flips showPhone and calls onShowPhone on the view model only when the number
 * becomes visible, not when it is hidden again.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel

internal class PasswordVisibilityToggle(
    private val model: CloudCtmInfoViewModel,
    private val showPhone: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = onClick()

    private fun onClick() {
        // 切换小眼睛状态，睁眼时通知 ViewModel
        showPhone.value = !showPhone.value
        // Read after the flip, so this sees the new value.
        if (showPhone.value) {
            model.onShowPhone()
        }
    }
}
