/*
 * Supplies an item's display text as a plain (CloudItemBean) -> String function object.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/** 选项显示文字，label 为 null 时为空串 */
private object CloudItemLabelText : (CloudItemBean) -> String {
    override fun invoke(it: CloudItemBean): String = it.label ?: ""
}
