/*
 * Clears keyboard focus and resets the view model's result flag, but only while the view model
 * reports isEnabled.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.ui.focus.FocusManager
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

/**
 * 焦点清除效果。
 *
 * 满足条件时清除焦点并重置该状态。
 */
internal class FocusClearEffect(private val model: CloudAddAppointViewModel, private val manager: FocusManager) {
    fun clearFocusIfEnabled() {
        // Does nothing when isEnabled returns false, so both the focus and the flag stay as they
        // are.
        if (model.isEnabled()) {
            manager.clearFocus()
            model.setHasResults(false)
        }
    }
}
