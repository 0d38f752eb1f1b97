/*
 * Waits for save results from the view model, clears the saving flag on each one, and closes the
 * screen with RESULT_OK on success.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudAddPhoneViewModel
import unnamed.LogUtil

/**
 * 收集保存结果：结束保存状态，成功时提示并返回 RESULT_OK 关闭页面。
 */
internal suspend fun observeSaveResult(
    viewModel: CloudAddPhoneViewModel,
    isSaving: MutableState<Boolean>,
    activity: CloudAddPhoneActivity,
) {
    viewModel.saveResult.collect { result ->
        isSaving.value = false
        result.onSuccess {
            LogUtil.show("保存成功")
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
