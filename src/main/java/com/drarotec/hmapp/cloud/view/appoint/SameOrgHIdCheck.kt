/*
 * Compares the hId of two orgs; a null second org matches only a null first hId.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean

object SameOrgHIdCheck : (CloudOrgBean, CloudOrgBean?) -> Boolean {
    override fun invoke(p1: CloudOrgBean, p2: CloudOrgBean?): Boolean =
        p1.hId == p2?.hId
}
