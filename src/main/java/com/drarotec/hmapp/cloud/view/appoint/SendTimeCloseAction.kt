/*
 * Close callback for the time picker: sets the shared visibility state to false through the
 * activity's static helper.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState

class SendTimeCloseAction (private val mSwitchISendTime: MutableState<Boolean>): () -> Unit{
    override fun invoke() {
        CloudAddAppointActivity.setSwitchAction(mSwitchISendTime, false)
    }

}
