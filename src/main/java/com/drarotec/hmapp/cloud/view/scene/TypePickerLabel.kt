/*
 * Gives the display text of a type item, turning a null label into an empty string.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean

//备注：CRTypePicker label提取 — CloudSelectItemBean 取 label，为空时返回 ""
object TypePickerLabel : (CloudSelectItemBean) -> String {
    override fun invoke(it: CloudSelectItemBean): String {
        return it.label.orEmpty()
    }
}
