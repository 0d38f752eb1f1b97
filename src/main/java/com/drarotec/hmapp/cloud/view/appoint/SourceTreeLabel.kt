/*
 * Singleton function that maps a source tree to its label text, turning null labels into empty
 * text.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean

internal object SourceTreeLabel : (CloudSourceTreeBean) -> CharSequence {
    override fun invoke(it: CloudSourceTreeBean): CharSequence {
        return it.label.orEmpty()
    }
}
