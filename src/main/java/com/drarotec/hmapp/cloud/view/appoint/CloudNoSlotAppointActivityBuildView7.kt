/*
 * Returns the item's label, or an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal object CloudNoSlotAppointActivityBuildView7 : (CloudItemBean) -> String {
    override fun invoke(it: CloudItemBean) = it.label ?: ""
}
