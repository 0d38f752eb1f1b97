/*
 * Close callback for the setting picker: sets its shared visibility state to false through the
 * activity's static setter.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

//摄片方式选择 关闭 回调方法
class SettingPickerCloseAction(private val mSwitchISetting: MutableState<Boolean>) : () -> Unit
{
    override fun invoke() {
        CloudAddAppointActivity.setSwitchStateAction(mSwitchISetting, false)
    }

}
