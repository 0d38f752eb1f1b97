/*
 * Decides whether a refund option is selectable.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/**
 * 项目退卡/销卡明细：退款方式选项是否可选（值为 "2" 的选项不可选）。
 */
@Suppress("FunctionName")
internal class RefundPickerEnabled constructor(private val enabled: Boolean) : (CloudItemBean) -> Boolean {
    override fun invoke(it: CloudItemBean): Boolean {
        // Both the value check and the constructor flag must pass, so passing false to the
        // constructor disables every option.
        return it.value != "2" && enabled
    }
}
