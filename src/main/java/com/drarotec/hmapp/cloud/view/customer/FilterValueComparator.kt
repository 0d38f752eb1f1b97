/*
 * Two items count as the same when their value fields are equal; labels and all other fields are
 * not compared.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal object FilterValueComparator : (CloudItemBean, CloudItemBean) -> Boolean {
    override fun invoke(left: CloudItemBean, right: CloudItemBean): Boolean {
        return left.value == right.value
    }
}
