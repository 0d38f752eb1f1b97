/*
 * Gives an item's label for display, or an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

object CloudAddAppointLabelSelector : Function1<CloudItemBean, String> {
    override fun invoke(it: CloudItemBean) = it.label ?: ""
}
