/*
 * Matches two device channels by hId; a null second channel matches only when the first's hId is
 * null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudDevChannelBean

internal object DevChannelSameId : (CloudDevChannelBean, CloudDevChannelBean?) -> Boolean {
    override fun invoke(a: CloudDevChannelBean, b: CloudDevChannelBean?): Boolean {
        return (a.hId == b?.hId)
    }
}
