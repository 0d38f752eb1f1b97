/*
 * Item click callback that forwards the record to onSelect only when isBind is not true; null and
 * false both count as unbound.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean

/**
 * 点击面诊录音列表项，已绑定时不回传。
 */
internal class RecordListItemSelectAction(
    private val bean: CloudSceneRecordListBean,
    private val onSelect: (CloudSceneRecordListBean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (bean.isBind != true) {
            onSelect(bean)
        }
    }
}
