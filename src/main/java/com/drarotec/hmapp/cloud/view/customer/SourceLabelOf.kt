/*
 * Returns a source tree node's label, or an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean

internal object SourceLabelOf : (CloudSourceTreeBean) -> String {
    override fun invoke(it: CloudSourceTreeBean): String {
        return it.label.orEmpty()
    }
}
