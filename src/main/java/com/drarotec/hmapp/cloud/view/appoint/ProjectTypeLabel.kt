/*
 * Maps a CloudItemBean to its name, using an empty string when the name is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

internal object ProjectTypeLabel : (CloudItemBean) -> String {
    override fun invoke(it: CloudItemBean) = it.name.orEmpty()
}
