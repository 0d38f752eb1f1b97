/*
 * Opens the setting picker only after checks: the view model's bean needs a film type, then an
 * organization. If either is empty, a toast asks for it and nothing opens. Otherwise the field's
 * current value is preselected, and the list is loaded in a coroutine before the picker is shown.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ToastUtils

//点击选择器 回调方法
class SettingPickerOpenAction(
    private val mViewModel: CloudAddAppointViewModel,
    private val mFiledName: String,
    private val mScope: CoroutineScope,
    private val mSelectedState: MutableState<CloudSettingBean?>,
    private val mListState: MutableState<List<CloudSettingBean>>,
    private val mSwitchISetting: MutableState<Boolean>) : () -> Unit{

    override fun invoke() {
        if (TextUtils.isEmpty( mViewModel.bean?.ctfCTType)) {
            ToastUtils.show("请先选择拍片类型")

            return
        }

        if (TextUtils.isEmpty( mViewModel.bean?.hOrganizeId)) {
            ToastUtils.show("请先选择预约机构")

            return
        }
        // The stored extra param for this field is rebuilt into a bean through its string
        // constructor; a missing key gives null, so no item is preselected.
        val mCurrentSetting = mViewModel.extraParams[mFiledName]?.let {
            CloudSettingBean(it.toString())
        }


        CloudAddAppointActivity.setSettingBeanAction(mSelectedState, mCurrentSetting)



         mScope.launch {
            val settingList=  mViewModel.getSettingListByFilmType()

             CloudAddAppointActivity.setSettingListValue(mListState, settingList)

             // Visibility flips only after the list has been set, so the picker never opens before
             // it.
             CloudAddAppointActivity.setSwitchStateAction(mSwitchISetting, true)

        }
    }
}
