/*
 * Clear callback for the time picker: resets the named field in the view model, passing empty
 * strings for both values.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

//时间选择器 清空方法
class SendTimeClearAction(
    private val mViewModel: CloudAddAppointViewModel,
    private val mFiledName: String
    ) : () -> Unit{
    override fun invoke() {
        mViewModel.applyFieldChange(mFiledName, "", "")
    }

}
