/*
 * Turns a CloudItemBean into display text, using its label or an empty string when the label is
 * null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal object BuildViewLabel : (CloudItemBean) -> String {
    override fun invoke(it: CloudItemBean): String {
        return it.label ?: ""
    }
}
