/*
 * Reacts to save results from a flow. On success it may show a message, and if the context is an
 * Activity it sets RESULT_OK and finishes it. Failures are ignored.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import unnamed.LogUtil

//备注：保存成功 — 提示 + setResult(RESULT_OK) + finish
class SaveResultCollector(
    private val context: Context,
    private val tell: Boolean = true
) : FlowCollector<Result<Boolean>> {

    /**
     * A CloudBindCustomerActivity gets no message, because tell is set to false.
     */
    constructor(activity: CloudBindCustomerActivity) : this(activity, false)

    override suspend fun emit(value: Result<Boolean>) {
        value.onSuccess {
            if (tell) LogUtil.show("保存成功")
            // A context that is not an Activity only gets the message.
            if (context is Activity) {
                context.setResult(Activity.RESULT_OK)
                context.finish()
            }
        }
    }
}
