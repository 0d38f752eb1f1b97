/*
 * Matches two CloudItemBean items by their value field alone, ignoring every other field.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private object TypeItemComparator : (CloudItemBean, CloudItemBean) -> Boolean {
    override fun invoke(a: CloudItemBean, b: CloudItemBean): Boolean = a.value == b.value
}
