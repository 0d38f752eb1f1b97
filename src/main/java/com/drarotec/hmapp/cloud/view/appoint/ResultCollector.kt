/*
 * Collects save results: on success it logs, signals a refresh when the page mode is "view", and
 * finishes the hosting Activity with RESULT_OK; a failed result does nothing here.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import unnamed.LogUtil
import com.drarotec.hmapp.common.RefreshEvents

internal class ResultCollector(
    private val activity: CloudAddAppointActivity,
    private val context: Context
) : FlowCollector<Result<Boolean>> {

    override suspend fun emit(value: Result<Boolean>) {
        if (value.isSuccess) {
            LogUtil.show("保存成功")
            if (activity.getPageMode() == "view") {
                RefreshEvents.instance.notifySaved()
            }
            // When the context is not an Activity, setResult and finish are skipped.
            if (context is Activity) {
                context.setResult(Activity.RESULT_OK)
                context.finish()
            }
        }
    }
}
