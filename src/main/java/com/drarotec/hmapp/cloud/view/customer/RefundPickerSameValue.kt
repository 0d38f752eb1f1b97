/*
 * Compares two options by their value.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/**
 * 项目退卡/销卡明细：判断两个选项的值是否相同。
 */
@Suppress("FunctionName")
internal object  RefundPickerSameValue : (CloudItemBean, CloudItemBean?) -> Boolean {
    override fun invoke(a: CloudItemBean, b: CloudItemBean?): Boolean {
       // A null second option matches only an option whose own value is null.
       return a.value == b?.value
    }
}
