/*
 * Confirm callback for the time picker: appends seconds to the picked date string, closes the
 * picker, then writes the result as both values of the named field.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import java.util.Calendar

//时间选择器 回调方法
class SendTimeConfirmAction(
    private val mViewModel: CloudAddAppointViewModel,
    private val mFiledName: String,
    private val mSwitchISendTime: MutableState<Boolean>) :
    (Int, Int, Int, Int, Int, String) -> Unit{
    override fun invoke(year: Int, month: Int, day: Int, hour: Int, minute: Int, dateStr: String) {

        // The picker gives no seconds, so the current clock second is used, zero-padded; 7 becomes
        // "07".
        val second = Calendar.getInstance().get(Calendar.SECOND).toString().padStart(2, '0')

        val dateTime = "$dateStr:${second}"

        CloudAddAppointActivity.setSwitchAction(mSwitchISendTime, false)
        mViewModel.applyFieldChange(mFiledName, dateTime, dateTime)
    }


}
