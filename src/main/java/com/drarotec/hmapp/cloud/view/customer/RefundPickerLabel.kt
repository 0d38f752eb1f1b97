/*
 * Gives an option's display text, using an empty string when label is null, so the picker never
 * receives null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/**
 * 项目退卡/销卡明细：退款方式选项的显示文本。
 */
@Suppress("FunctionName")
internal object  RefundPickerLabel : (CloudItemBean) -> String {
    override fun invoke(it: CloudItemBean): String {
       return it.label.orEmpty()
    }
}
