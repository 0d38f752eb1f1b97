/*
 * Checks the phone form in viewModel.phoneBean in a fixed order and stops at the first failure
 * with a LogUtil message. When all checks pass it sets isSaving and calls addCustomerMobile, and
 * observeSaveResult clears the flag again.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddPhoneViewModel
import unnamed.LogUtil
import unnamed.StringUtils

/**
 * 保存按钮的点击逻辑：依次校验号码、关系、类型和默认设置，通过后提交保存。
 */
internal class SaveButtonSubmitAction(
    private val viewModel: CloudAddPhoneViewModel,
    private val isSaving: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val phoneNumber = viewModel.phoneBean?.hTelDataShow
        if (StringUtils.isEmpty(phoneNumber)) {
            LogUtil.show("请输入电话号码")
            return
        }
        if (viewModel.phoneBean?.hTelDataShow!!.length < viewModel.minPhoneLength) {
            LogUtil.show("号码长度不能小于${viewModel.minPhoneLength}位")
            return
        }
        // A null hTelData makes this comparison false, so it fails. An empty string passes, and
        // "12a" fails.
        if (viewModel.phoneBean?.hTelData?.all { it.isDigit() } != true) {
            LogUtil.show("请输入有效的号码,仅支持数字0-9")
            return
        }
        if (StringUtils.isEmpty(viewModel.phoneBean?.hTelRelationName)) {
            LogUtil.show("请选择关系")
            return
        }
        // Category and default are only checked for null, so any value passes.
        if (viewModel.phoneBean?.hTelCategory == null) {
            LogUtil.show("请选择电话类型")
            return
        }
        if (viewModel.phoneBean?.hTelDefault == null) {
            LogUtil.show("请选择是否默认")
            return
        }
        isSaving.value = true
        viewModel.addCustomerMobile()
    }
}
