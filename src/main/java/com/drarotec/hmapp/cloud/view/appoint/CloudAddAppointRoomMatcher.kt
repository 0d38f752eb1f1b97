/*
 * Matches room entries by value; a null selection matches only entries whose value is also null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal object CloudAddAppointRoomMatcher : (CloudItemBean, CloudItemBean?) -> Boolean {
    override fun invoke(item: CloudItemBean, bean: CloudItemBean?): Boolean {
        return item.value == bean?.value
    }
}
