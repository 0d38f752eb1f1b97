/*
 * Two items match when their values are equal by Kotlin ==, so two null values match too.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/**
* 项目
*/
private object ItemValueComparator : (CloudItemBean, CloudItemBean) -> Boolean {

    override fun invoke(first: CloudItemBean, second: CloudItemBean): Boolean {
        return first.value == second.value
    }
}
