/*
 * Closes the shared picker through setCtPickerOpenAction, the helper that commonPickerLoad and
 * CommonPickerSelect also use.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

/** onDismiss：关闭通用选择器 */
internal class CommonPickerClose(
    private val pickerState: MutableState<Boolean>,
) : ()->Unit{
    override fun invoke(){
        CloudAddAppointActivity.setCtPickerOpenAction(pickerState, false)
    }
}
