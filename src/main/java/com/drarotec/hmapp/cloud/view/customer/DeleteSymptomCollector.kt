/*
 * Handles each delete result collected from a flow. On success it shows a notice and refreshes the
 * view model; on failure it shows a notice with the exception message.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.drarotec.hmapp.cloud.viewmodel.customer.CloudSymptomViewModel

import kotlin.Result

import kotlinx.coroutines.flow.FlowCollector

import unnamed.LogUtil

class DeleteSymptomCollector(private val model: CloudSymptomViewModel) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(result: Result<Boolean>) {
        // Only a success refreshes the list; a failed result is logged.
        if (result.isSuccess) {
            // This cannot throw, because the branch has already checked isSuccess.
            result.getOrThrow()
            LogUtil.show("作废成功")
            model.refresh()
        } else {
            LogUtil.show("作废失败: " + result.exceptionOrNull()?.message)
        }
    }
}
