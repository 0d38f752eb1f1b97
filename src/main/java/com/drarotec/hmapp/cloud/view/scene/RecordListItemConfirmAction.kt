/*
 * Checkbox callback that passes its bound record to onSelect and ignores the checked value, so
 * both checking and unchecking select it.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.scene.CloudSceneRecordListBean

/**
 * 勾选面诊录音列表项后回传当前条目。
 */
internal class RecordListItemConfirmAction(
    private val onSelect: (CloudSceneRecordListBean) -> Unit,
    private val bean: CloudSceneRecordListBean,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onSelect(bean)
    }
}
