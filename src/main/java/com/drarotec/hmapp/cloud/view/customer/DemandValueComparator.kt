/*
 * Two demand items match when their values are equal by ==, two nulls included.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private object DemandValueComparator : (CloudItemBean, CloudItemBean) -> Boolean {
    override fun invoke(first: CloudItemBean, second: CloudItemBean): Boolean {
        return first.value == second.value
    }
}
