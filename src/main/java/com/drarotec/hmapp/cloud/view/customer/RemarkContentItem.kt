/*
 * Renders the remark text area as a lazy list item, reading the remark from the activity's view
 * model and handing edits to RefundRemarkSetter.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.hm.common.widget.input.HmAreaInput

/**
 * 项目退卡/销卡明细：申请说明输入项。
 */
@Suppress("FunctionName")
class RemarkContentItem(private val activity: CloudProjectRefundActivity) {

    @Composable
    fun RemarkContent(scope: LazyItemScope) {
        // A null remark displays as an empty field.
        with(activity) { HmAreaInput(
            maxLength = 100,
            hint = "请输入申请说明",
            value = viewModel.remark.orEmpty(),
            onValueChange = RefundRemarkSetter(this)
        ) }
    }

}
