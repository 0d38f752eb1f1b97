/*
 * Matches two type items by other.dataValue. A missing other or a null second item reads as null,
 * so a null second item matches a first item whose other is absent.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean

//备注：CRTypePicker 相同判定 (a, b) -> a.other?.dataValue == b?.other?.dataValue
object TypePickerSameOther : (CloudSelectItemBean, CloudSelectItemBean?) -> Boolean {
    override fun invoke(
        a: CloudSelectItemBean,
        b: CloudSelectItemBean?
    ): Boolean {
        return a.other?.dataValue == b?.other?.dataValue
    }
}
