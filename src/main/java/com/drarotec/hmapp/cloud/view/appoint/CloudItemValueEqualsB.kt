/*
 * Uses the same value-only comparison as CloudItemValueEqualsA: a null second item matches only an
 * item whose value is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private object CloudItemValueEqualsB : (CloudItemBean, CloudItemBean?) -> Boolean {
    override fun invoke(a: CloudItemBean, b: CloudItemBean?): Boolean = a.value == b?.value
}
