/*
 * Stateless mapper that turns a tag type into its display label, substituting empty text for null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean

internal object TagTypeLabel : (CloudTagTypeBean) -> CharSequence {
    override fun invoke(it: CloudTagTypeBean): CharSequence {
        return it.label.orEmpty()
    }
}
