/*
 * Shows an activity's remark on demand by opening its dialog through the shared open flag.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.bean.customer.CloudMarketingActivityBean
import unnamed.LogUtil

internal class ActivityItemRemark(
    private val bean: CloudMarketingActivityBean,
    private val open: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A null or empty remark only logs a notice through LogUtil and leaves the dialog closed.
        if (bean.remark.isNullOrEmpty()) {
            LogUtil.show("暂无活动说明")
        } else {
            open.value = true
        }
    }
}
