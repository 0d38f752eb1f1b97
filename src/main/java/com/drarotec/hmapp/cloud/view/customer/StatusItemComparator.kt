/*
 * Treats two CloudItemBean items as the same whenever their value fields are equal.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private object StatusItemComparator : (CloudItemBean, CloudItemBean) -> Boolean {
    override fun invoke(a: CloudItemBean, b: CloudItemBean): Boolean = a.value == b.value
}
