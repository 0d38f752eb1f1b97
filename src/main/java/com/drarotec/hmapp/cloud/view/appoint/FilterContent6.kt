/*
 * Returns a source tree node's children, or an empty list when children is null, so a caller can
 * walk the tree without null checks.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean

private val FilterContent6 : (CloudSourceTreeBean) -> List<CloudSourceTreeBean> = object :
    Function1<CloudSourceTreeBean, List<CloudSourceTreeBean>> {
    override fun invoke(it: CloudSourceTreeBean): List<CloudSourceTreeBean> {
        return it.children ?: emptyList()
    }

}
