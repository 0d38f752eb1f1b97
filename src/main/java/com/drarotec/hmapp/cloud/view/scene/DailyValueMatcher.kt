/*
 * Two items match when their value fields are equal. A null second item matches only when the
 * first item's value is also null.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

object DailyValueMatcher : (CloudItemBean, CloudItemBean?) -> Boolean {
    override fun invoke(a: CloudItemBean, bean: CloudItemBean?): Boolean {
        return (a.value == (bean?.value))
    }
}
