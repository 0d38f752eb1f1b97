/*
 * Wraps the consultation-info section as a lazy list item, passing the possibly null bean and the
 * view model straight to invokeConsultInfoContent.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.drarotec.hmapp.cloud.bean.customer.CLoudConsultDetailBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudConsultDetailViewModel

// 咨询信息段
class ConsultInfoItem(
    private val bean: CLoudConsultDetailBean?,
    private val model: CloudConsultDetailViewModel
) {

    @Composable
    fun renderInfo(scope: LazyItemScope) = invokeConsultInfoContent(bean = bean, model = model)
}
