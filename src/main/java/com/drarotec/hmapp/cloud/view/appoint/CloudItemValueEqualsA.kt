/*
 * Compares two items by their value field alone, so a null second item matches only an item whose
 * value is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/** 按 value 判断两个选项是否相同 */
private object CloudItemValueEqualsA : (CloudItemBean, CloudItemBean?) -> Boolean {
    override fun invoke(a: CloudItemBean, b: CloudItemBean?): Boolean = a.value == b?.value
}
