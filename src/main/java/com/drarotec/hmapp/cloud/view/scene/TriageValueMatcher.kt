/*
 * Two status items match when their values are equal. If b is null, they match only when a.value
 * is itself null.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

object TriageValueMatcher : (CloudItemBean, CloudItemBean?) -> Boolean {
    override fun invoke(a: CloudItemBean, b: CloudItemBean?): Boolean {
        return a.value == b?.value
    }
}
