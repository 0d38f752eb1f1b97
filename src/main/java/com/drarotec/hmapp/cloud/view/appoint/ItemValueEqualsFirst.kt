/*
 * Matches items by value alone; a null second item equals only an item whose own value is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private object ItemValueEqualsFirst : (CloudItemBean, CloudItemBean?) -> Boolean {
    override fun invoke(a: CloudItemBean, bean: CloudItemBean?): Boolean {
        return a.value == bean?.value
    }
}
