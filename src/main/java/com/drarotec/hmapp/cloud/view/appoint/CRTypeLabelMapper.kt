/*
 * Gives the display label of a select item, or an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean

object CRTypeLabelMapper {
    operator fun invoke(it: CloudSelectItemBean) = it.label.orEmpty()
}
