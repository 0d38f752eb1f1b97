/*
 * Works like FormFieldUpdateCallback: it stores the trimmed input under the field's sEnCode in the
 * view model.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

/**
 * 表单字段更新回调。
 *
 * 通过字段编码，以去除首尾空白后的输入更新表单字段。
 */
internal class FormFieldUpdateCallback2(private val model: CloudAddAppointViewModel, private val bean: CloudFormBean) : (String) -> Unit {
    override fun invoke(value: String) {
        // The same trimmed string fills both arguments, so "a b " is stored as "a b" twice.
        model.applyFieldChange(bean.sEnCode, value.trim(), value.trim())
    }

}
