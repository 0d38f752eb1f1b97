/*
 * Gives a status item's display label, falling back to an empty string when name is null.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

object TriageLabelFunction : (CloudItemBean) -> String {
    override fun invoke(it: CloudItemBean): String {
        return it.name ?: ""
    }
}
