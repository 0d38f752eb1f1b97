/*
 * Handles a launched activity's result: only an OK result code makes the view model reset its
 * data, while any other result is ignored.
 */
package com.drarotec.hmapp.cloud.view.scene

import androidx.activity.result.ActivityResult
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneBadgeViewModel

class ActivityResultAction(
    private val model: CloudSceneBadgeViewModel
) {
    fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            model.resetData()
        }
    }
}
