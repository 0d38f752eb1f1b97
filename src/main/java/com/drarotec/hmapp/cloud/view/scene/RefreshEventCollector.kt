/*
 * Flow collector that passes each emitted Boolean to handleRefresh; only true refreshes the model,
 * and false is dropped.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel
import kotlinx.coroutines.flow.FlowCollector

class RefreshEventCollector(private val model: CloudSceneViewModel) :
    FlowCollector<Boolean> {
    suspend fun handleRefresh(data: Boolean) {
        "✅ 成功收到刷新事件 data=$data"
        if (data) model.refresh()
    }

    override suspend fun emit(value: Boolean) {
        handleRefresh(value)
    }
}
