/*
 * Refreshes the scene view model when a launched activity returns RESULT_OK; any other result
 * code, including a cancelled one, is ignored.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel

internal class CloudSceneResultHandler(
    private val model: CloudSceneViewModel,
) : (ActivityResult) -> Unit {
    fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) model.refresh()
    }

    /**
     * Lets the handler be passed wherever a plain (ActivityResult) -> Unit callback is expected.
     */
    override fun invoke(result: ActivityResult) {
        onActivityResult(result)
    }
}
