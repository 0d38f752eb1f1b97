/*
 * Gives the display text of an item: its name, or an empty string when the name is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

object AppointTypeNameMapper : (CloudItemBean) -> String {
    override fun invoke(it: CloudItemBean): String = it.name.orEmpty()
}
