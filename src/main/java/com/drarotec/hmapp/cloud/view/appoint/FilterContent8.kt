/*
 * An equality test for source tree nodes that compares only their value fields. Two nodes with the
 * same value match even when their labels or children differ.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean

private val FilterContent8 : (CloudSourceTreeBean, CloudSourceTreeBean) -> Boolean = object :
    Function2<CloudSourceTreeBean, CloudSourceTreeBean, Boolean> {
    override fun invoke(a: CloudSourceTreeBean, b: CloudSourceTreeBean): Boolean {
        return a.value == b.value
    }

}
