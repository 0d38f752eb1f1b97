/*
 * Clear callback for the setting picker view: resets the named field in the view model, with empty
 * strings for both values.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

//选择视图 清空 回调
class SettingClearAction(
    private val mViewModel: CloudAddAppointViewModel,
    private val mFiledName: String
    ) : () -> Unit {

    override fun invoke() {
        mViewModel.applyFieldChange(mFiledName, "", "")
    }

}
