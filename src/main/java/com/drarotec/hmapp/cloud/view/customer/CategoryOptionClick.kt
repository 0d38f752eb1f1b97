/*
 * Binds one category bean to a selection callback, giving a no-argument click handler that
 * forwards that bean.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.bean.common.CloudProjectTypeBean

internal class CategoryOptionClick(
    private val onSelect: (CloudProjectTypeBean) -> Unit,
    private val bean: CloudProjectTypeBean,
) : () -> Unit {
    override fun invoke() {
        onSelect(bean)
    }
}
