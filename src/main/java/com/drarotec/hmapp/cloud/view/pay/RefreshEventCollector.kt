/*
 * Flow collector for Boolean events that passes each emitted value to onRefreshEvent, which
 * refreshes the view model only for true and ignores false.
 */
package com.drarotec.hmapp.cloud.view.pay

import com.drarotec.hmapp.cloud.viewmodel.pay.CloudReceiveCertificateViewModel

import kotlinx.coroutines.flow.FlowCollector

class RefreshEventCollector(
    private val viewModel: CloudReceiveCertificateViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onRefreshEvent(value)
    }

    suspend fun onRefreshEvent(data: Boolean) {
        // the message text is built but never output
        StringBuilder().append("✅ 成功收到刷新事件 data=").append(data)
        if (data) {
            viewModel.refresh() // ✅ 收到后再执行刷新
        }
    }
}
