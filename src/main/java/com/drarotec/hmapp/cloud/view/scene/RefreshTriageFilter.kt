/*
 * Applies a triage filter code to the view model, then reloads the data, and neither reload runs
 * while the model is loading.
 */
package com.drarotec.hmapp.cloud.view.scene

import android.text.TextUtils
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudSceneViewModel
import kotlin.jvm.internal.Ref

private suspend fun refreshTriageFilter(
    code: String?,
    model: CloudSceneViewModel,
    isCheckDoc: Ref.BooleanRef,
    triageNature: Ref.ObjectRef<String?>
) {
    if (!TextUtils.isEmpty(code)) {
        // A null nature is sent as an empty string, and the !! is covered by the isEmpty check
        // above.
        model.applyTriageFilter(code!!, isCheckDoc.element, triageNature.element ?: "")
    }
    // This reload step runs even when code was empty and no filter was applied.
    if (isCheckDoc.element) {
        if (!TextUtils.isEmpty(triageNature.element) && !model.isLoading)
            model.resetData()
    } else {
        if (!model.isLoading) {
            model.refresh()
        }
    }
}
