/*
 * Holds a shared lazy-list item lambda that shows the empty-state placeholder.
 */
package com.drarotec.hmapp.cloud.view.pay

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.view.common.EmptyViewScreen

object ComposableSingletonsCloudCertificateActivity {

    /**
     * Renders the no-receipt-vouchers message as a single list item.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        EmptyViewScreen(text = "暂无收款凭证")
    }
}
