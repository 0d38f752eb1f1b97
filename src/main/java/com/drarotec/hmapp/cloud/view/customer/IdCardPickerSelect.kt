/*
 * Click action that seeds the ID card type selection from the customer detail and then opens the
 * ID card picker. The view model and both state holders are captured when it is built and read on
 * each invoke.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState

import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel

private class IdCardPickerSelect constructor(model: CloudCtmInfoViewModel, idCardTypeOption: MutableState<CloudSelectItemBean>, idCardPickerOpen: MutableState<Boolean>) :
    () -> Unit {
    private val `$model`: CloudCtmInfoViewModel = model
    private val `$idCardTypeOption`: MutableState<CloudSelectItemBean> = idCardTypeOption
    private val `$idCardPickerOpen`: MutableState<Boolean> = idCardPickerOpen

    override fun invoke() {
        val it = `$model`.getCustomerDetail()
        // Only the ID type value is carried over; a null detail gives an item with a null value.
        val bean = CloudSelectItemBean(value = it?.ctmIdcodeType)
        updateIdCardType(`$idCardTypeOption`, bean)
        updateIdCardPickerOpen(`$idCardPickerOpen`, true)
    }

}
