/*
 * Treats two dictionary items as the same entry when their codes are equal; a null second item
 * matches only when the first item's code is also null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

object AppointStatusCodeComparator : (CloudItemBean, CloudItemBean?) -> Boolean {
    override fun invoke(a: CloudItemBean, bean: CloudItemBean?): Boolean = a.code == bean?.code
}
