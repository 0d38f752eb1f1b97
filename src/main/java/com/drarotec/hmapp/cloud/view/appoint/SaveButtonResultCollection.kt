/*
 * Suspends while collecting the view model's trajectory result flow into a ResultCollector tied to
 * the given activity and context, returning once the flow completes.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.content.Context
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAddAppointViewModel

internal suspend fun collectTrajectoryResults(
    viewModel: CloudAddAppointViewModel,
    activity: CloudAddAppointActivity,
    context: Context
) {
    return viewModel.getTrajectoryResultFlow().collect(
        ResultCollector(activity, context)
    )
}
