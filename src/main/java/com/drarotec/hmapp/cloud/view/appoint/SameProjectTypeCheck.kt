/*
 * Two types match when their codes are equal; a null second bean matches only a null code.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal object SameProjectTypeCheck : (CloudItemBean, CloudItemBean?) -> Boolean {
    override fun invoke(a: CloudItemBean, bean: CloudItemBean?) = a.code == bean?.code
}
