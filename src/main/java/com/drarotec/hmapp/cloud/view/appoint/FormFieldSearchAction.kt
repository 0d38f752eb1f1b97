/*
 * Runs a customer search when the keyboard action fires on a form field. The field's sEnCode
 * decides which kind of search is run.
 */
package com.drarotec.hmapp.cloud.view.appoint

import androidx.compose.foundation.text.KeyboardActionScope
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

/**
 * 表单字段键盘搜索动作。
 *
 * 根据字段编码选择搜索策略：名称、编码或电话。
 */
internal class FormFieldSearchAction(private val bean: CloudFormBean, private val model: CloudAddAppointViewModel, private val keyword: String?) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // "ctf_name" searches by name and "ctf_ctmcode" by code, and any other code falls back to
        // mobile. A null keyword is sent as "". The keyword is fixed when the object is built.
        when {
            bean.sEnCode == "ctf_name" -> model.searchCustomers("name", keyword ?: "")
            bean.sEnCode == "ctf_ctmcode" -> model.searchCustomers("code", keyword ?: "")
            else -> model.searchCustomers("mobile", keyword ?: "")
        }
    }
}
