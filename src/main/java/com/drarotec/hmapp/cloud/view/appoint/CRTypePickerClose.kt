/*
 * Closes the record-type picker with setDepartOpen, the same helper CRTypeOnSelect uses to open
 * it.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

/** onDismiss：关闭 recordType 选择器 */
internal class CRTypePickerClose(
    internal val recordTypeOpen: MutableState<Boolean>,
) : ()->Unit{
    override fun invoke(){
        CloudAddAppointActivity.setDepartOpen(recordTypeOpen, false)
    }
}
