/*
 * Maps a CloudItemBean to its label for display, turning a null label into an empty string.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private object ItemLabelMapperSecond : (CloudItemBean) -> String {
    override fun invoke(it: CloudItemBean): String {
        return it.label.orEmpty()
    }
}
