/*
 * Returns the confirmed selection and a project type code to the calling activity as a RESULT_OK
 * intent, then finishes it.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.app.Activity
import android.content.Intent
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointProjectViewModel

internal class BottomBarSendResult(
    private val model: CloudAppointProjectViewModel,
    private val activity: CloudAppointProjectActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        // The selection is wrapped in an ArrayList because putExtra has an overload for it but
        // none for a plain List.
        intent.putExtra("data", ArrayList(model.selectedDetails))
        // Project type 2 is sent as "E"; any other value is sent as "N".
        intent.putExtra(
            "projectType",
            if (model.projectType == 2) "E" else "N"
        )
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
