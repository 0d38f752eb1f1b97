/*
 * Matches two source tree nodes by value; two nodes whose values are both null also count as
 * equal.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean

internal object SourceSameValue : (CloudSourceTreeBean, CloudSourceTreeBean) -> Boolean {
    override fun invoke(a: CloudSourceTreeBean, b: CloudSourceTreeBean): Boolean {
        return (a.value == b.value)
    }
}
