/*
 * Handles an activity result. invoke forwards to onActivityResult, where only Activity.RESULT_OK
 * triggers model.refresh(). Any other result code, including a cancel, leaves the model untouched.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

private class OnCreateResult(
    private val model: CloudAppointViewModel
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        onActivityResult(result)
    }

    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            model.refresh()
        }
    }
}
