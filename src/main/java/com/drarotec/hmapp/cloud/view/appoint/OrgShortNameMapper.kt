/*
 * Maps an org to its short name, or to an empty string when that is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean

object OrgShortNameMapper : (CloudOrgBean) -> String {
    override fun invoke(it: CloudOrgBean): String = it.sShortName ?: ""
}
