/*
 * Callback that stores the chosen bind type on the view model and then resets its data, in that
 * order.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

/**
 * 面诊记录绑定类型切换动作。
 */
internal class RecordFilterBindTypeAction(
    private val model: CloudSceneBadgeViewModel,
) : (Int) -> Unit {
    override fun invoke(bindType: Int) {
        model.bindType = bindType
        model.resetData()
    }
}
