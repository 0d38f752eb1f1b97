/*
 * Maps an item to its name. A null name becomes an empty string, so the result is never null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

private val TriagePicker1 : (CloudItemBean) -> String = object : Function1<CloudItemBean, String> {
    override fun invoke(it: CloudItemBean): String {
        return it.name ?: ""
    }

}
