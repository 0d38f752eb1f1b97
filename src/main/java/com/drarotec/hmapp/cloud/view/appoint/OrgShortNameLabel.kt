/*
 * Labels an org by its short name, showing an empty string when sShortName is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean

private object OrgShortNameLabel : (CloudOrgBean) -> String {
    override fun invoke(it: CloudOrgBean): String {
        return it.sShortName.orEmpty()
    }
}
