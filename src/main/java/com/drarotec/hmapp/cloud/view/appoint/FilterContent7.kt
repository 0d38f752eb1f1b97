/*
 * Maps a source tree node to its label text. A null label becomes an empty string, so the result
 * is never null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean

private val FilterContent7 : (CloudSourceTreeBean) -> String = object :
    Function1<CloudSourceTreeBean, String> {
    override fun invoke(it: CloudSourceTreeBean): String {
        return it.label ?: ""
    }

}
