/*
 * Selection callback for the setting picker: closes the picker first, then stores the chosen
 * bean's instrumentName as the field's first value and its hId as the second.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

//选择结果回调
class SettingSelectAction(
    private val mViewModel: CloudAddAppointViewModel,
    private val mFiledName: String,
    private val mSwitchISetting: MutableState<Boolean>
    ): (CloudSettingBean) -> Unit
{
    override fun invoke(selected:CloudSettingBean) {
        CloudAddAppointActivity.setSwitchStateAction(mSwitchISetting, false)
        mViewModel.applyFieldChange(mFiledName, selected.instrumentName, selected.hId)
    }
}
