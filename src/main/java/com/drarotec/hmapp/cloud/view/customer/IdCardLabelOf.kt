/*
 * Returns an ID card type item's label, or an empty string when the label is null.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudSelectItemBean

internal object IdCardLabelOf : (CloudSelectItemBean) -> String {
    override fun invoke(it: CloudSelectItemBean): String {
        return it.label.orEmpty()
    }
}
