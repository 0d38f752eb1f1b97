/*
 * Returns true when both org beans have equal hId; a null second bean matches only a null hId.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean

internal object CloudNoSlotAppointActivityBuildView6 : (CloudOrgBean, CloudOrgBean?) -> Boolean {
    override fun invoke(a: CloudOrgBean, bean: CloudOrgBean?) =
        a.hId == bean?.hId
}
