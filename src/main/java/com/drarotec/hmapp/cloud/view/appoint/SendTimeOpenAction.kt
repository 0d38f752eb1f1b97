/*
 * Tap callback for the time field: sets the shared visibility state to true so the picker shows.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

//点击时间选择器
class SendTimeOpenAction(private val mSwitchISendTime: MutableState<Boolean>) : () -> Unit{
    override fun invoke() {
        CloudAddAppointActivity.setSwitchAction(mSwitchISendTime, true)
    }
}
