package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean

/**
 * A null short name becomes an empty label, never null.
 */
object OrgShortNameMapper : (CloudOrgBean) -> String {
    override fun invoke(p1: CloudOrgBean): String = p1.sShortName ?: ""
}
