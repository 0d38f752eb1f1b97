/*
 * Maps an item to its label text, showing a null label as empty text.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

object BuildViewItemLabel : Function1<CloudItemBean, String> {
    override fun invoke(it: CloudItemBean): String {
        return it.label ?: ""
    }
}
