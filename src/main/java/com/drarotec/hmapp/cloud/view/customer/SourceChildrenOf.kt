/*
 * Returns a source tree node's children, treating a null list as empty so that a leaf yields no
 * children.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean

internal object SourceChildrenOf : (CloudSourceTreeBean) -> List<CloudSourceTreeBean> {
    override fun invoke(it: CloudSourceTreeBean): List<CloudSourceTreeBean> {
        return it.children.orEmpty()
    }
}
