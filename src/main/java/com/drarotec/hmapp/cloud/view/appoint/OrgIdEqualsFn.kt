/*
 * Treats two orgs as the same whenever their hId values are equal, ignoring every other field.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudOrgBean

private object OrgIdEqualsFn : (CloudOrgBean, CloudOrgBean) -> Boolean {
    override fun invoke(a: CloudOrgBean, b: CloudOrgBean): Boolean {
        return a.hId == b.hId
    }
}
