/*
 * Collects save results. Each emission clears the saving flag. A success also logs a message and,
 * when the context is an Activity, sets RESULT_OK and finishes it. A failure only clears the flag.
 * The companion object is a second collector that logs on success and changes no state.
 */
package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

import unnamed.LogUtil

class SaveResultCollector constructor(saving: MutableState<Boolean>, context: Context) :
    FlowCollector<Result<Boolean>> {
    private val `$saving`: MutableState<Boolean> = saving
    private val context: Context = context

    override suspend fun emit(it: Result<Boolean>) {
        // Cleared before the success check, so a failed save also ends the saving state.
        `$saving`.value = false
        if (it.isSuccess) {
            LogUtil.show("保存成功")
            (context as? Activity)?.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /** Used by name as a collector that only tells of the save. */
    companion object : kotlinx.coroutines.flow.FlowCollector<Result<Boolean>> {
        override suspend fun emit(value: Result<Boolean>) {
            if (value.isSuccess) {
                unnamed.LogUtil.show("保存成功")
            }
        }
    }
}
