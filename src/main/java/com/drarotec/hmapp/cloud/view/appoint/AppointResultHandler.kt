package com.drarotec.hmapp.cloud.view.appoint

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel

/** A saved appointment (RESULT_OK from the editor) reloads the list. */
internal class AppointResultHandler(private val model: CloudAppointViewModel) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) model.refresh()
    }
}
